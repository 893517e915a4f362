/*
 * Builds a localized notification message from a notification type, a language tag and an optional
 * user name. Each type maps to a set of title, body and button resources, which are resolved
 * through a context localized to the tag.
 */
package a_plugin

interface NotificationFactory {
    fun createNotification(
        localeLanguageTag: String,
        notificationType: NotificationData,
        userName: String?
    ): NotificationMessage {
        // Works only when the implementation is NotificationFactories.Default, because it needs
        // that factory's context; any other implementation fails the cast.
        val factory = this as NotificationFactories.Default
        val text = when (notificationType) {
            NotificationData.WELCOME_MESSAGE -> NotificationText.WELCOME
            NotificationData.WHATS_NEW -> NotificationText.WHATS_NEW
            NotificationData.DEVICE_SETUP_V1 -> NotificationText.DEVICE_SETUP_V1
            NotificationData.DEVICE_SETUP_V2_NO_TM7 -> NotificationText.DEVICE_SETUP_V2_NO_TM7
            NotificationData.DEVICE_SETUP_V2_TM7 -> NotificationText.DEVICE_SETUP_V2_TM7
        }

        val context = ContextUtils.localizedContext(factory.context, localeLanguageTag)

        // A null name is formatted into the body as an empty string, not as the text null.
        val userNameSafe = userName.orEmpty()
        return NotificationMessage(
            title = context.getString(text.titleResId),
            body = context.getString(text.messageResId, userNameSafe),
            button = context.getString(text.buttonResId),
            notificationType = notificationType
        )
    }
}
