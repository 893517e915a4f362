/*
 * Realm-persisted form of a recipe collection, holding its recipes as a RealmList and keyed by a
 * unique id.
 */
package com.evromex.android.myrecipes.data.models

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Every parameter has a default, so Realm can create instances with no arguments; created falls
 * back to the epoch.
 */
@Keep
open class CollectionDb(
    @PrimaryKey var id: String = "",
    var listType: String = "",
    var title: String = "",
    var author: String = "",
    var imageUrl: String? = null,
    var recipeList: RealmList<RecipeDb> = RealmList(),
    var offlineAvailable: Boolean = false,
    var created: Date = Date(0)
) : RealmObject()
