package a_plugin

/**
 * One item of the notification center, as NotificationCenterItemDb stores it: localId is the
 * store's key, id the server's id (null for items the app creates itself). An item is unread until
 * it is invoked.
 */
data class NotificationCenterItem(
    val localId: String? = null,
    val id: String?,
    val title: String?,
    val message: String?,
    val imageUrl: String? = null,
    val link: String?,
    val topic: String? = null,
    val addedTimeStamp: Long,
    val validUntilInMillis: Long? = null,
    val shouldShowNotification: Boolean = true,
    val wasInvoked: Boolean = false,
    val type: String?,
) {
    fun isUnread(): Boolean = !wasInvoked
}
