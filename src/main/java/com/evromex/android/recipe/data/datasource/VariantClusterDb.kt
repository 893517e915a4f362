/*
 * Realm-stored variant cluster record keeping its uid, cluster type and default id as strings,
 * empty by default.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class VariantClusterDb(
    var uid: String = "",
    var clusterType: String = "",
    var clusterDefaultId: String = ""
) : RealmObject()
