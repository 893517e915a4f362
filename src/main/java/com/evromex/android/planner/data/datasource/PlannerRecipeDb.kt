/*
 * Realm record for a planner recipe with no primary key; recipeSource and totalTime may hold null.
 */
package com.evromex.android.planner.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
public open class PlannerRecipeDb(
  public var id: String = "",
  public var title: String = "",
  public var image: String = "",
  public var recipeSource: String? = null,
  public var totalTime: Long? = 0,
) : RealmObject()
