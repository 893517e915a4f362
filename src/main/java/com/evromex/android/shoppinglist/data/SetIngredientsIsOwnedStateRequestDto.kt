package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Same shape as the additional-items request, but keyed "ingredients".
 */
@JsonClass(generateAdapter = true)
@Keep
data class SetIngredientsIsOwnedStateRequestDto(
    @field:Json2(name = "ingredients")
    val ingredients: List<ItemOwnershipDto>,
)
