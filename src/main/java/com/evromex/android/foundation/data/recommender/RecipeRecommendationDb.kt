/*
 * Realm entity storing a recommendation's id, title and image strings; the parameter defaults give
 * Realm its no-argument constructor.
 */
package com.evromex.android.foundation.data.recommender

import androidx.annotation.Keep

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class RecipeRecommendationDb(
  @PrimaryKey var id: String = "",
  var title: String? = "",
  var images: RealmList<String>? = RealmList<String>(),
) : RealmObject()
