/*
 * Declares the Moshi-mapped shape of one ingredient entry. Every property is nullable, so any key
 * may be absent or null in the JSON.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
public data class RecipeIngredientGroupDto(
    @Json(name = "id")
    public val id: String?,
    @Json(name = "icon")
    public val icon: String?,
    @Json(name = "isOwned")
    public val isOwned: Boolean?,
    @Json(name = "quantity")
    public val quantity: QuantityDto?,
    @Json(name = "unitNotation")
    public val unitNotation: String?,
    @Json(name = "ingredientNotation")
    public val ingredientNotation: String?,
    @Json(name = "shoppingCategory_ref")
    public val shoppingCategoryRef: String?,
    @Json(name = "ingredient_ref")
    public val ingredientRef: String?,
    @Json(name = "unit_ref")
    public val unitRef: String?,
    @Json(name = "ownedTimestamp")
    public val ownedTimestamp: Long?,
    @Json(name = "optional")
    public val optional: Boolean?
)
