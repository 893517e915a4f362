/*
 * Realm record of one notification-center entry, unique by localId, with optional content fields,
 * timestamps and two flags. The defaults supply Realm's no-argument constructor, and a new item
 * starts shown and not invoked.
 */
package com.evromex.android.foundation.data.notificationcenter

import androidx.annotation.Keep

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class NotificationCenterItemDb(
    @PrimaryKey var localId: String = "",
    var remoteId: String? = null,
    var title: String? = null,
    var message: String? = null,
    var imageUrl: String? = null,
    var topic: String? = null,
    var link: String? = null,
    var type: String? = null,
    var addedTimeStamp: Long = 0L,
    var validUntilInMillis: Long? = 0L,
    var shouldShowNotification: Boolean = true,
    var wasInvoked: Boolean = false,
) :
    RealmObject()
