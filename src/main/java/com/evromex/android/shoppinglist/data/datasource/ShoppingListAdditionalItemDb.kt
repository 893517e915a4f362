/*
 * Realm-stored additional shopping list item, keyed by localId, with owned, sync and deletion
 * flags.
 */
package com.evromex.android.shoppinglist.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every property has a default, so Realm can create this open class with no arguments.
 */
@Keep
open class ShoppingListAdditionalItemDb(
    @PrimaryKey
    var localId: String = "",

    var id: String = "",

    var name: String = "",

    var icon: String? = null,

    var isOwned: Boolean = false,

    var ownedTimestamp: Long? = null,

    var isSyncedIsOwned: Boolean = false,

    var isSyncedAdd: Boolean = false,

    var isSyncedEdit: Boolean = false,

    var markedForDeletion: Boolean = false,
) : RealmObject()
