/*
 * Realm-stored cluster uid paired with its main recipe id; both default to empty.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep

import io.realm.RealmObject

@Keep
open class ClusterDb(
    var uid: String = "",
    var mainRecipeId: String = ""
) : RealmObject()
