/*
 * Realm-stored device or accessory entry, where optional defaults to false and type, though
 * nullable, starts as an empty string.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep

import io.realm.RealmObject

@Keep
open class DevicesAndAccessoriesDb(
    var id: String = "",
    var name: String? = null,
    var iconUrl: String? = null,
    var notation: String? = null,
    var optional: Boolean = false,
    var type: String? = ""
) : RealmObject()
