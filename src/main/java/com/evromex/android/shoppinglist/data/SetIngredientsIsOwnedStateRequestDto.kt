/*
 * Carries ItemOwnershipDto entries for ingredients, serialized by Moshi under the JSON key
 * ingredients, as a non-nullable list.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class SetIngredientsIsOwnedStateRequestDto(
    @field:Json(name = "ingredients")
    val ingredients: List<ItemOwnershipDto>,
)
