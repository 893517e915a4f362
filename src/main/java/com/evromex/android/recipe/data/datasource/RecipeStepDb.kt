/*
 * Realm-stored recipe step with a title and formatted text.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class RecipeStepDb(
    var title: String = "",
    var formattedText: String = ""
) : RealmObject() {
    constructor() : this("")
}
