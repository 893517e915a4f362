/*
 * Stores one week in Realm: a date and a list of MyDayDb entries, with dayKey as the unique
 * primary key.
 */
package com.evromex.android.planner.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@Keep
public open class MyWeekDb(
  @PrimaryKey
  public var dayKey: String = "",
  public var date: Date = Date(),
  public var days: RealmList<MyDayDb> = RealmList(),
) : RealmObject()
