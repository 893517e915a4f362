/*
 * Realm-stored recipe hint holding only its text content, empty by default.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
internal open class RecipeHintDb(
    var content: String = ""
) : RealmObject()
