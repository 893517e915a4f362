package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

/**
 * A recipe's tag (RecipeDetailsDb.tags); id and name are required, as the migration that adds
 * the table creates them.
 */
@Keep
internal open class RecipeTagDb(
    var id: String = "",
    var name: String = ""
) : RealmObject()
