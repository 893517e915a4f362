/*
 * The constructor takes a NotificationSettingsProvider but keeps it in no property.
 */
package a_plugin

class NotificationCenterHolder(
    observeNotificationCenterItemsFromDbUseCase: NotificationSettingsProvider,
)
