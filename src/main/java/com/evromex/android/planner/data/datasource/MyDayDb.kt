package com.evromex.android.planner.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject

/**
 * A day of the legacy [MyWeekDb]; the My week migration copies its recipes into the day tables.
 */
@Keep
public open class MyDayDb(
  public var id: String = "",
  public var title: String = "",
  public var recipes: RealmList<PlannerRecipeDb> = RealmList(),
) : RealmObject()
