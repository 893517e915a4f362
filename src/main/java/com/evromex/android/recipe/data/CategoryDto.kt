/*
 * Describes a category by id, title, subtitle, colour code and default title and subtitle; every
 * field is nullable, so absent keys stay null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class CategoryDto(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "colorCode") val colorCode: String?,
    @Json(name = "defaultTitle") val defaultTitle: String?,
    @Json(name = "defaultSubTitle") val defaultSubTitle: String?) {

}
