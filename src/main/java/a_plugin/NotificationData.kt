package a_plugin

/** The kinds of notification center item that the app makes itself. */
enum class NotificationData { WHATS_NEW }
