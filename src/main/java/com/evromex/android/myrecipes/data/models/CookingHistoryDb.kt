/*
 * Realm-stored cooking history entry; details defaults to a new CookingHistoryDetailsDb, so each
 * new entry carries a timestamp.
 */
package com.evromex.android.myrecipes.data.models

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class CookingHistoryDb(
    var id: String = "",
    var title: String = "",
    var imageUrl: String? = null,
    var type: String = "",
    var details: CookingHistoryDetailsDb? = CookingHistoryDetailsDb(),
    var totalTime: String? = null
) : RealmObject()
