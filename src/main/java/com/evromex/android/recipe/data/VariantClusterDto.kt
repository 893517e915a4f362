/*
 * JSON shape of a variant cluster, whose "master" key holds the main recipe id.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class VariantClusterDto(
    @Json(name = "uid") val uid: String,
    @Json(name = "master") val mainRecipeId: String
)
