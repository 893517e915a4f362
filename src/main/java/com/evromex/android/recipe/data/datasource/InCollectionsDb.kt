/*
 * Realm-stored collection entry with an empty default id and nullable title, recipe count, market
 * and image URL.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep

import io.realm.RealmObject

@Keep
open class InCollectionsDb(
    var id: String = "",
    var title: String? = null,
    var recipesCount: Int? = null,
    var market: String? = null,
    var imageUrl: String? = null
) : RealmObject()
