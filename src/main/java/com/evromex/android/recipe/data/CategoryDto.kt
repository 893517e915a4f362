package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Every field is nullable, so any subset of keys, including an empty object, parses.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CategoryDto(
    @Json2(name = "id") val id: String?,
    @Json2(name = "title") val title: String?,
    @Json2(name = "subtitle") val subtitle: String?,
    @Json2(name = "colorCode") val colorCode: String?,
    @Json2(name = "defaultTitle") val defaultTitle: String?,
    @Json2(name = "defaultSubTitle") val defaultSubTitle: String?) {

}
