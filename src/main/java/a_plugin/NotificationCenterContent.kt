/*
 * Models the loaded notification center state as a list of notification items plus a default
 * LoadingState. The items form a sealed hierarchy of two data classes, general and permission
 * setup, that share id, title, message, link, invoked flag and image URL. An item is highlighted
 * only while it has not been invoked.
 */
package a_plugin

data class NotificationCenterContent(
    val notificationCenterItems: List<NotificationItem>,
    val isLoading: LoadingState = LoadingState("", false),
) : NotificationCenterState {
    /**
     * Prints as Content rather than as the class name, replacing the data class default.
     */
    override fun toString(): String =
        "Content(notificationCenterItems=$notificationCenterItems, isLoading=$isLoading)"

    /**
     * Here topic is only a constructor parameter, and each subclass keeps its own topic property,
     * which takes part in that subclass's data class equality.
     */
    sealed class NotificationItem(
        open val id: String,
        open val title: String,
        open val message: String,
        open val link: String?,
        open val wasInvoked: Boolean,
        open val imageUrl: String?,
        topic: String?,
    ) {
        /** An unread item's row is highlighted. */
        val highlighted: Boolean get() = !wasInvoked

        data class GeneralNotification(
            override val id: String,
            override val title: String,
            override val message: String,
            override val link: String?,
            override val wasInvoked: Boolean,
            override val imageUrl: String?,
            val topic: String? = null,
        ) : NotificationItem(
            id = id,
            title = title,
            message = message,
            link = link,
            wasInvoked = wasInvoked,
            imageUrl = imageUrl,
            topic = topic,
        )

        data class PermissionSetupNotification(
            override val id: String,
            override val title: String,
            override val message: String,
            override val link: String?,
            override val wasInvoked: Boolean,
            override val imageUrl: String?,
            val areNewPermissionsEnabled: Boolean,
            val topic: String? = null,
        ) : NotificationItem(
            id = id,
            title = title,
            message = message,
            link = link,
            wasInvoked = wasInvoked,
            imageUrl = imageUrl,
            topic = topic,
        )
    }
}
