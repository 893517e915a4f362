/*
 * An immutable bundle of profile, contact, subscription, notification, cooking and
 * remote-monitoring values. Its equality and copy come from all nine properties.
 */
package a_plugin

internal data class ProfileDataResult(
    val privateProfile: UserProfile2,
    val contactDetails: String?,
    val imageUploadEnabled: Boolean,
    val subscription: DebugMenuSettings,
    val notificationCenterItems: List<NotificationCenterItem>,
    val cookingActivities : List<CookingActivity>,
    val remoteMonitoringConfig: FeatureFlagState,
    val remoteMonitoringHealthCheckStatus: HealthCheckStatus,
    val isMyAdvisorEnabled: Boolean,
)
