package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
public data class RecipeIngredientGroupDto(
    @Json2(name = "id")
    public val id: String?,
    @Json2(name = "icon")
    public val icon: String?,
    @Json2(name = "isOwned")
    public val isOwned: Boolean?,
    @Json2(name = "quantity")
    public val quantity: QuantityDto?,
    @Json2(name = "unitNotation")
    public val unitNotation: String?,
    @Json2(name = "ingredientNotation")
    public val ingredientNotation: String?,
    @Json2(name = "shoppingCategory_ref")
    public val shoppingCategoryRef: String?,
    @Json2(name = "ingredient_ref")
    public val ingredientRef: String?,
    @Json2(name = "unit_ref")
    public val unitRef: String?,
    @Json2(name = "ownedTimestamp")
    public val ownedTimestamp: Long?,
    @Json2(name = "optional")
    public val optional: Boolean?
)
