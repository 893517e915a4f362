/*
 * Builds one observable of notification status from five sources. These are subscription
 * ownership, the mapped "fcm_push_token" preference, the notification permission, whether the
 * ACTIVITIES channel is enabled, and remote monitoring converted with b(). combineLatest merges
 * them with subscriptionStateCombiner through CombinerAdapter.
 */
package a_plugin

import kotlinx.coroutines.rx3.b

internal class PushNotificationStatus(
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    private val observeWasPushTokenExchangeSuccessfulUseCase: RemoteMonitoringRepositoryHolder2,
    private val featurePermissionsChecker: FeaturePermissionsChecker,
    private val loadNotificationsEnabledForChannelUseCase: RepositoryHolder31,
    private val userSettings: HandoverService
) {
    fun observeState(): CombinedObservable {
        val subscription = loadSubscriptionUseCase.loadOwnership(false).toObservable()
        val pushTokenExchanged = observeWasPushTokenExchangeSuccessfulUseCase.repository.preferences
            .observe("fcm_push_token")
            .map(SettingsMappers.pushTokenMapper)
        // The permission is checked once, when observeState is called, and wrapped with just.
        // Later grants or revocations are not seen until observeState is called again.
        val notificationPermission = CombinedObservable.just(featurePermissionsChecker.hasNotificationPermission())
        val channelEnabled = loadNotificationsEnabledForChannelUseCase.repository
            .isChannelEnabled(NotificationCategory.ACTIVITIES).toObservable()
        val remoteMonitoring = userSettings.createRemoteMonitoring().b()
        // The order here is the order in which the sources are handed to combineLatest. Reordering
        // them changes which position each value takes.
        val sources = arrayOf<StreamSource>(
            subscription,
            pushTokenExchanged,
            notificationPermission,
            channelEnabled,
            remoteMonitoring
        )
        return CombinedObservable.combineLatest(
            CombinedObservable.bufferSize,
            CombinerAdapter(CombinedFunction.subscriptionStateCombiner, 26),
            sources
        )
    }
}
