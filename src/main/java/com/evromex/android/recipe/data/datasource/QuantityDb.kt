/*
 * Realm-stored quantity with optional from, to and value numbers, each nullable.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class QuantityDb(
    var from: Double? = null,
    var to: Double? = null,
    var value: Double? = null
) : RealmObject()
