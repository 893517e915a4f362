/*
 * Realm-stored category whose id defaults to empty, with nullable title, subtitle, color and
 * default-text fields.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep

import io.realm.RealmObject

@Keep
open class CategoryDb(
    var id: String = "",
    var title: String? = null,
    var subtitle: String? = null,
    var colorCode: String? = null,
    var defaultTitle: String? = null,
    var defaultSubTitle: String? = null
) : RealmObject()
