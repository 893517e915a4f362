/*
 * Realm-stored nutrition entry: an amount plus its type and unit labels.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class NutritionDb(
    var number: Float = 0f,
    var type: String = "",
    var unitType: String = ""
) : RealmObject()
