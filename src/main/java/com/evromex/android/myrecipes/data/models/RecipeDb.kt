/*
 * Stores a recipe as a Realm object. Every constructor parameter has a default, so a no-argument
 * constructor also exists.
 */
package com.evromex.android.myrecipes.data.models

import androidx.annotation.Keep

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects

@Keep
open class RecipeDb(
    id: String = "",
    title: String = "",
    image: String? = null,
    totalTime: String? = null,
    collection: RealmResults<CollectionDb>? = null
) : RealmObject() {

    var id: String = id
    var title: String = title
    var image: String? = image
    var totalTime: String? = totalTime

    /**
     * Realm fills this with each CollectionDb whose recipeList holds this recipe.
     */
    @LinkingObjects("recipeList")
    val collection: RealmResults<CollectionDb>? = collection
}
