/*
 * Describes the optional pantry links a shopping list home response can carry, each read from a
 * namespaced JSON key into a nullable LinkDto; the class extends ScsDto and is read and written by
 * ShoppingListHomeLinksDtoJsonAdapter.
 */
package com.evromex.android.foundation.data.home.shoppinglist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Every property is nullable, so a key absent from the JSON yields null rather than a failure.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ShoppingListHomeLinksDto(
    @Json(name = "pantry:recipe-ingredients")
    val shoppingListAddRecipes: LinkDto?,
    @Json(name = "pantry:home")
    val shoppingListHome: LinkDto?,
    @Json(name = "pantry:add-additional-items-v2")
    val addAdditionalItems: LinkDto?,
    @Json(name = "pantry:edit-additional-items")
    val editAdditionalItems: LinkDto?,
    @Json(name = "pantry:edit-ingredients-ownership")
    val setIngredientsIsOwnedState: LinkDto?,
    @Json(name = "pantry:edit-additional-items-ownership")
    val setAdditionalItemsIsOwnedState: LinkDto?,
    @Json(name = "pantry:remove-additional-items")
    val removeAdditionalItems: LinkDto?,
    @Json(name = "pantry:remove-recipe")
    val removeRecipe: LinkDto?
) : ScsDto()
