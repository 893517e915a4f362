/*
 * Realm-stored titled group of recipe ingredients, kept as an ordered list.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject

@Keep
open class RecipeIngredientGroupDb(
    var title: String? = null,
    var recipeIngredients: RealmList<RecipeIngredientDb> = RealmList()
) : RealmObject() {
    /**
     * No-arg constructor for Realm; the list starts empty.
     */
    constructor() : this(null)
}
