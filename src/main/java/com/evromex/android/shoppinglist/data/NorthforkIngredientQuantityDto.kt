package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key "value" maps to quantity; an absent or null value both give null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class NorthforkIngredientQuantityDto(
    @Json2(name = "value")
    val quantity: Double?,
)
