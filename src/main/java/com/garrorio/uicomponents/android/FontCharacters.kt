package com.garrorio.uicomponents.android

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both keys are required and non-null. The JSON names equal the property names.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FontCharacters(@Json2(name = "font") val font: String, @Json2(name = "characters") val characters: List<String>)
