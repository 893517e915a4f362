package com.evromex.android.shoppinglist.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

/**
 * The quantity of a shopping list ingredient: a range (from, to) or a single value; each part may
 * be null.
 */
@Keep
open class ShoppingListQuantityDb(
    var from: Double? = null,

    var to: Double? = null,

    var value: Double? = null,
) : RealmObject()
