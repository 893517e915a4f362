/*
 * Realm entity for one stored day, keyed by id, with a required day key, optional title and an
 * ordered list of embedded recipe entries.
 */
package com.evromex.android.myweek.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Every parameter has a default, so Kotlin emits the no-argument constructor Realm needs.
 */
@Keep
open class MyWeekEnhancedDayDb(
    @Required
    var dayKey: String = "",
    @PrimaryKey
    var id: String = "",
    var title: String? = null,
    var recipes: RealmList<MyWeekEnhancedRecipeDb> = RealmList(),
) : RealmObject()
