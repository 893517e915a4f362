package a_plugin

class NotificationClickEvent(

    // Id of notification that has been clicked
    val id: String,
    val title: String,
    val message: String,

    // Link attached to the notification. Can be null.
    val link: String?,
    // Flag that indicates whether new notification permissions are enabled
    val areNewPermissionsEnabled: Boolean
) {
    /**
     * Two events are equal only when all five fields match; two null links count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationClickEvent) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (link != other.link) return false
        if (areNewPermissionsEnabled != other.areNewPermissionsEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        // A null link hashes as 0, which keeps hashCode consistent with equals for events without
        // a link.
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (areNewPermissionsEnabled.hashCode())
        return result
    }

    override fun toString(): String {
        // The label reads OnNotificationClick, not the class name.
        return "OnNotificationClick(id=$id, title=$title, message=$message, link=$link, areNewPermissionsEnabled=$areNewPermissionsEnabled)"
    }

}
