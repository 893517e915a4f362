/*
 * Request body carrying only a required recipeName string; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
internal data class CustomerRecipeCreateRequestDto(
    @Json(name = "recipeName") val recipeName: String
)
