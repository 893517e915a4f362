package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * The content field is nullable, so an absent or null "content" key parses to null rather than
 * failing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AdditionalInformationDto(@Json2(name = "content") val content: String?) {

}
