/*
 * Realm-stored time entry: a type string, an optional quantity and a comment.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class TimeDb(
    var type: String = "",
    var quantity: QuantityDb? = null,
    var comment: String = ""
) : RealmObject()
