package a_plugin

/**
 * Outcome indicating that the user's remote monitoring setting is not enabled.
 */
data object RemoteMonitoringUserSettingNotEnabled : PushTokenSync.Outcome()
