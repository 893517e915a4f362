/*
 * Realm object holding a timestamp that defaults to its construction time.
 */
package com.evromex.android.myrecipes.data.models

import androidx.annotation.Keep
import io.realm.RealmObject
import java.util.Date

@Keep
open class CookingHistoryDetailsDb(
    var timestamp: Date = Date()
) : RealmObject()
