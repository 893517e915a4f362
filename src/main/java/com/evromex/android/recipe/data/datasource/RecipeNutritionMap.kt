/*
 * One keyed nutrition entry, stored as a Realm object so a RealmList can hold it.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class RecipeNutritionMap(
    var key: String = "",
    var value: NutritionDb? = null
) : RealmObject() {
    constructor() : this("")
}
