/*
 * Realm-stored titled group of recipe steps, kept as an ordered RealmList.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject

@Keep
open class RecipeStepGroupDb(
    var title: String? = null,
    var recipeSteps: RealmList<RecipeStepDb> = RealmList()
) : RealmObject() {
    /**
     * No-arg constructor for Realm.
     */
    constructor() : this(title = null)
}
