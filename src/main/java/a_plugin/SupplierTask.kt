/*
 * Returns a value chosen by kind: 0 builds local notifications for a trigger from subscription and
 * device-setup events, and any other kind stores a push token string through the key-value
 * repository. first and second are cast to the types each kind needs, so a mismatch throws
 * ClassCastException.
 */
package a_plugin

import kotlin.coroutines.EmptyCoroutineContext

class SupplierTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : ValueSupplier {

    override fun get(): Any {
        when (kind) {
            0 -> {
                val useCase = first as CreateLocalNotificationsUseCase
                val trigger = second as CreateLocalNotificationsUseCase.Trigger

                // Subscription events are checked only for LoginDestination, which reloads
                // ownership with refresh; other triggers get nothing from this source.
                val subscriptionUpdateEventFlow = if (trigger == LoginDestination) {
                    useCase.subscriptionUseCase.loadOwnership(refresh = true)
                        .flatMapMaybe(SubscriptionMapper::invoke)
                } else {
                    Maybe.empty()
                }

                val deviceSetupEventFlow = Single.zip(
                    rxSingle(EmptyCoroutineContext) { useCase.loadDeviceSetupLocalEvents(trigger) },
                    rxSingle(EmptyCoroutineContext) { useCase.loadDeviceSetupFlags(trigger) },
                    ::Pair
                )
                    .toMaybe()
                    .flatMap { (deviceSetupLocalEvents, deviceSetupFlags) ->
                        useCase.findDeviceSetupNotification(trigger, deviceSetupLocalEvents, deviceSetupFlags)
                    }
                    .map { deviceSetupNotification -> listOf(deviceSetupNotification) }

                // Both sources run together, and an error is held back until both finish;
                // concatMapSingle then creates notifications for each emitted list one at a time,
                // in emission order.
                return Maybe.mergeArrayDelayError(
                    subscriptionUpdateEventFlow,
                    deviceSetupEventFlow
                )
                    .concatMapSingle({ notificationsData ->
                        useCase.createNotifications(trigger, notificationsData)
                    }, 2)
            }
            else -> {
                val pushTokenStore = first as PushTokenStore
                val token = second as String
                return pushTokenStore.keyValueRepository.putSingularValue("fcm_push_token", token)
            }
        }
    }
}
