/*
 * Builds one deferred chain per subscription that takes the single shared permit on an io thread,
 * then saves one generated notification item per device setup version, logging each stage. Each
 * version's item comes from the first emitted campaign notification settings. A per-subscription
 * state flag coordinates the acquire step with doFinally, so the permit is returned exactly once
 * whether the chain completes, fails or is disposed, including disposal while still waiting for
 * the permit.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicInteger

/**
 * Creates local notification center items for every device setup version.
 * Calls are serialized by a semaphore that is held until the chain terminates.
 */
internal class CreateLocalNotificationsUseCase(
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    private val saveLocalNotificationCenterItemUseCase: SaveLocalNotificationCenterItemUseCase,
    private val getLocalNotificationItemUseCase: GetLocalNotificationItemUseCase,
    private val observeNotificationCenterItemsFromDbUseCase: NotificationSettingsProvider,
    private val getNotificationPermissionStateUseCase: GetNotificationPermissionStateUseCase,
    private val deleteNotificationCenterItemUseCase: NotificationCenterProvider,
    private val isFeatureToggleNewPermissionsEnabledUseCase: IsFeatureToggleNewPermissionsEnabledUseCase,
    private val loadOwnedThermomixVersionsUseCase: ReloadUseCase,
    private val saveLocalNotificationAsCreatedUseCase: SaveLocalNotificationAsCreatedUseCase,
    private val wasLocalNotificationCreatedUseCase: LocalNotificationsHolder,
    private val featurePermissionsChecker: FeaturePermissionsChecker,
) {

    /**
     * One permit shared by every call on this instance, so at most one chain per instance runs
     * past the acquire step at a time.
     */
    private val semaphore = Semaphore(1)

    fun createLocalNotifications(trigger: Trigger): Completable {
        // Deferring gives each subscription its own permitState, so concurrent or repeated
        // subscriptions never share the flag.
        return Completable.defer {
            // 0 = permit not taken yet, 1 = permit held, 2 = subscription finished
            val permitState = AtomicInteger(0)
            Completable.fromAction {
                semaphore.acquire()
                // Failing means doFinally already set 2 after a disposal during acquire() and will
                // not release, so the permit just taken is returned here.
                if (!permitState.compareAndSet(0, 1)) {
                    semaphore.release()
                    return@fromAction
                }
                log(trigger, "try to add locks")
            }
                .subscribeOn(Schedulers.io())
                .andThen(Completable.defer {
                    // Built only after the permit is held; concat runs the versions one after
                    // another in set order, and the first error skips the remaining versions.
                    Completable.concat(deviceSetupVersions.map { version -> createNotificationCompletable(trigger, version) })
                })
                .andThen(Completable.fromAction { log(trigger, "local notification items created") })
                .doOnTerminate { log(trigger, "terminated") }
                .doOnError { e -> log(trigger, "error ${e.message}") }
                .doOnDispose { log(trigger, "call cancelled") }
                .doFinally {
                    // Runs after completion, error or disposal alike, returning the permit if this
                    // subscription holds it.
                    if (permitState.getAndSet(2) == 1) {
                        // getAndSet(2) returning 1 means this subscription took the permit, and
                        // the flag is now 2, so a second doFinally pass or a late acquire cannot
                        // release twice.
                        semaphore.release()
                        log(trigger, "removing locks")
                    }
                }
        }
    }

    fun createNotificationCompletable(trigger: Trigger, device: DeviceSetupVersion): CompletableChain {
        // firstOrError takes only the current settings and then stops listening; an empty stream
        // that completes fails with NoSuchElementException.
        return observeNotificationCenterItemsFromDbUseCase.observeCampaignNotificationSettings()
            .firstOrError()
            .map { data -> device.genLocalNotificationItem(data) }
            .flatMapCompletable { item ->
                log(trigger, "save local notification")
                saveLocalNotificationCenterItemUseCase(item)
            }
    }

    data class RegularCheckData(
        val areNewPermissionsEnabled: Boolean,
        val isTM7DeviceRegistered: Boolean,
    )

    data class DeviceSetupNotificationConditions(
        val isNewPermissionsFeatureToggleEnabled: Boolean,
        val isNotificationPermissionGranted: Boolean,
        val isTM7DeviceRegistered: Boolean,
    )

    sealed class Trigger

    companion object {
        fun log(trigger: Trigger, message: String){
            println("CreateLocalNotificationsUseCase $trigger:\n\t$message")
        }

        /**
         * setOf keeps insertion order, so V1 is saved first, then V2 with TM7, then V2 without
         * TM7.
         */
        private val deviceSetupVersions = setOf(
            DeviceSetupVersion.DEVICE_SETUP_V1, DeviceSetupVersion.DEVICE_SETUP_V2_TM7, DeviceSetupVersion.DEVICE_SETUP_V2_NO_TM7,
        )
    }
}
