/*
 * Realm-stored recipe ingredient with quantity, unit, preparation and optional flag; it may link
 * one alternative ingredient of the same type.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class RecipeIngredientDb(
    var ingredientNotation: String = "",
    var ingredientRef: String = "",
    var preparation: String? = null,
    var quantity: QuantityDb? = null,
    var unitNotation: String? = null,
    var optional: Boolean = false,
    var localId: String = "",
    var pk: String = "",
    var recipeAlternativeIngredient: RecipeIngredientDb? = null,
    var shoppingCategoryRef: String = ""
) : RealmObject() {
    /**
     * No-arg constructor Realm needs; every other field keeps its default.
     */
    constructor() : this("")
}
