/*
 * Wraps a SettingsStore in a read-only public property and adds no behavior.
 */
package a_plugin

class LocalNotificationsHolder(val localNotificationsRepository: SettingsStore)
