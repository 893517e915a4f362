/*
 * Pairs a font string with a list of character strings, mapped by Moshi from the JSON keys font
 * and characters.
 */
package com.garrorio.uicomponents.android

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class FontCharacters(@Json(name = "font") val font: String, @Json(name = "characters") val characters: List<String>)
