/*
 * Request body that sends an ingredient id as JSON under the key ingredientID.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SelectIngredientRequestDto(
    @Json(name = "ingredientID")
    val ingredientId: String
)
