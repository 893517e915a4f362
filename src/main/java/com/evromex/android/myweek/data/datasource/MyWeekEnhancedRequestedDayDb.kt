/*
 * Realm entity that records a requested day; the day key is its required primary key, so each key
 * is stored once.
 */
package com.evromex.android.myweek.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

@Keep
open class MyWeekEnhancedRequestedDayDb(
    @PrimaryKey
    @Required
    var dayKey: String = "",
) : RealmObject()
