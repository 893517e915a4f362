/*
 * Embedded Realm object for one recipe in a day; it has no primary key and exists only inside its
 * owning day's recipe list.
 */
package com.evromex.android.myweek.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass(embedded = true)
@Keep
open class MyWeekEnhancedRecipeDb(
    @Required
    var id: String = "",
    var title: String? = null,
    var image: String? = null,
    var totalTime: Long? = null,
    @Required
    var mealContainer: String = "",
    var recipeType: String? = null,
) : RealmObject()
