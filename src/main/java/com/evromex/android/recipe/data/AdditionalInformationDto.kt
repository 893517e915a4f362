/*
 * Holds one nullable text value read from the JSON "content" key, with a Moshi-generated adapter.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class AdditionalInformationDto(@Json(name = "content") val content: String?) {

}
