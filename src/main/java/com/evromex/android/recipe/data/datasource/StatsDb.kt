/*
 * Realm-stored recipe stats linking preparation time, cooking time and serving size objects, plus
 * difficulty as text.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class StatsDb(
    var preparationTime: TimeDb? = null,
    var cookingTime: TimeDb? = null,
    var servingSize: ServingSizeDb? = null,
    var difficulty: String = ""
) : RealmObject()
