package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb

/**
 * Reads a stored notification center row as the domain item; the row's remoteId is the item's
 * server id.
 */
class NotificationCenterItemFromDbMapper {
    fun toDomain(db: NotificationCenterItemDb): NotificationCenterItem =
        NotificationCenterItem(
            localId = db.localId,
            id = db.remoteId,
            title = db.title,
            message = db.message,
            imageUrl = db.imageUrl,
            link = db.link,
            topic = db.topic,
            addedTimeStamp = db.addedTimeStamp,
            validUntilInMillis = db.validUntilInMillis,
            shouldShowNotification = db.shouldShowNotification,
            wasInvoked = db.wasInvoked,
            type = db.type,
        )
}
