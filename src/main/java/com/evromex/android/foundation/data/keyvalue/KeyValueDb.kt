/*
 * Realm-stored string pair, unique by key; the defaults give Realm its required no-argument
 * constructor.
 */
package com.evromex.android.foundation.data.keyvalue

import androidx.annotation.Keep

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class KeyValueDb(
    @PrimaryKey var key: String = "",
    var value: String = "",
) :
    RealmObject()
