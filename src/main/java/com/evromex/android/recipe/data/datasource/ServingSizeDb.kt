/*
 * Realm-stored serving size with an optional quantity, unit notation and comment, each null by
 * default.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class ServingSizeDb(
    var quantity: QuantityDb? = null,
    var unitNotation: String? = null,
    var comment: String? = null
) : RealmObject()
