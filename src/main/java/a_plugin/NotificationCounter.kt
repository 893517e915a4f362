/*
 * Counts unread items, returning null instead of 0, including for an empty list.
 */
package a_plugin

object NotificationCounter {
    @JvmStatic
    fun countUnreadItems(notificationCenterItems: List<NotificationCenterItem>): Int? {
        return notificationCenterItems.filter { it.isUnread() }
            .size.takeIf { it != 0 }
    }
}
