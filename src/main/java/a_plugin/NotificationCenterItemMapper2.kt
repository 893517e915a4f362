/*
 * Converts a notification center item into its database record. The local id is derived from the
 * title, body and image URL, so items with equal values share an id.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb

object NotificationCenterItemMapper2 {

    @JvmStatic
    fun mapToDb(notificationCenterItem: NotificationCenterItem): NotificationCenterItemDb {
        return NotificationCenterItemDb(
            LocalIdGenerator.generate(
                notificationCenterItem.title,
                notificationCenterItem.body,
                notificationCenterItem.imageUrl
            ),
            notificationCenterItem.id,
            notificationCenterItem.title,
            notificationCenterItem.body,
            notificationCenterItem.inAppTrigger,
            notificationCenterItem.detail,
            notificationCenterItem.imageUrl,
            notificationCenterItem.category?.key,
            notificationCenterItem.loadTime ?: 0L,
            (notificationCenterItem.loadTimeNano ?: 0L).takeIf { notificationCenterItem.id == null }
        )
    }
}
