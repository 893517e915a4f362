/*
 * Realm-stored preparation text paired with a type string, both defaulting to empty.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep

import io.realm.RealmObject

@Keep
open class DeviceAgnosticPreparationTextDb(
    var text: String = "",
    var type: String = ""
) : RealmObject()
