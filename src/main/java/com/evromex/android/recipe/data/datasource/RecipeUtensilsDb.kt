/*
 * Realm-stored recipe utensil, holding a nullable reference and notation.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class RecipeUtensilsDb(
    var utensilRef: String? = "",
    var utensilNotation: String? = ""
) : RealmObject() {
    constructor() : this("")
}
