/*
 * Stores one accessory as a Realm object whose constructor arguments seed mutable properties.
 * Lists default to empty RealmLists and strings to empty text, which also gives Realm its
 * no-argument constructor.
 */
package com.evromex.android.foundation.data.customerdevices

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject

@Keep
open class AccessoryDb(
    id: String? = "",
    utensilCatalogUids: RealmList<String>? = RealmList(),
    compatibleDevices: RealmList<String>? = RealmList(),
    hasSerialNumber: Boolean = false,
    icon: String? = "",
    thumbnail: String? = "",
    isOwned: Boolean = false,
    name: String? = ""
) : RealmObject() {
    var id: String? = id

    /**
     * Declared nullable despite the empty-list default, so readers must still handle null.
     */
    var utensilCatalogUids: RealmList<String>? = utensilCatalogUids

    var compatibleDevices: RealmList<String>? = compatibleDevices

    var hasSerialNumber: Boolean = hasSerialNumber

    var icon: String? = icon

    var thumbnail: String? = thumbnail

    var isOwned: Boolean = isOwned

    var name: String? = name
}
