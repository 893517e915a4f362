/*
 * Realm-stored nutrition data for a recipe: a reference quantity and unit plus keyed nutrition
 * entries.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject

@Keep
open class RecipeNutritionDb(
    var quantity: Float? = null,
    var unitNotation: String? = null,
    var nutrition: RealmList<RecipeNutritionMap> = RealmList()
) : RealmObject() {
    /**
     * No-arg constructor for Realm; fields keep defaults.
     */
    constructor() : this(quantity = null)
}
