package a_plugin

import kotlinx.coroutines.rx3.await

/**
 * Validates and registers the push token when remote monitoring allows it.
 *
 * Returns [Outcome.FeatureDisabled] or [Outcome.RemoteMonitoringNotEnabled] without
 * touching the token, otherwise [Outcome.Registered] after validation and registration.
 */
class PushTokenSync(
    val observeRemoteMonitoringConfigUseCase: ObserveRemoteMonitoringConfigUseCase,
    val validateTokenUseCase: FirebaseTokenValidateRepository,
    val registerPushTokenUseCase: RemoteMonitoringEnableUseCase,
) {

    sealed class Outcome {
        data object FeatureDisabled : Outcome()
        data object RemoteMonitoringNotEnabled : Outcome()
        data object Registered : Outcome()
    }

    suspend fun syncPushRegistration(): PushTokenSync.Outcome {
        // Only the first emitted config counts; firstOrError fails if none is emitted.
        val config = observeRemoteMonitoringConfigUseCase().firstOrError().await()
        when {
            !config.isFeatureEnabled -> return Outcome.FeatureDisabled
            // An unregistered device still goes on to registration, even if remote monitoring is
            // off.
            config.isDeviceRegistered && !config.isRemoteMonitoringEnabled -> return Outcome.RemoteMonitoringNotEnabled
        }
        // Registration runs only after validation succeeds. Either failure propagates.
        validateTokenUseCase().await()
        registerPushTokenUseCase().await()
        return Outcome.Registered
    }
}
