/*
 * Realm-stored product record keyed by id, whose defaults let Realm build it with no arguments.
 */
package com.evromex.android.profile.data.purchases.model

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class ProductDb(
    @PrimaryKey var id: String = "",
    var runtimeInMonths: Int = 0,
    var title: String = "",
    var description: String = "",
) : RealmObject()
