package a_plugin

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import com.evromex.android.foundation.data.remotemonitoring.RemoteMonitoringTokenDto

class EnableRemoteMonitoringUseCase(
    val remoteMonitoringRepository: RemoteMonitoringRepository,
    val featureToggleRepository: FeatureToggleRepository,
    val keyValueRepository: KeyValueRepository,
    val tokenStore: TokenStore,
    val appContext: Context,
) {
    /**
     * In a market of the remote monitoring toggle, registers the stored push token with this app's identifier
     * (kept as "remote monitoring app identifier", made once) at rmi:register-token; without a token, or off the
     * toggle, it completes without a call.
     */
    fun enableRemoteMonitoring(): Completable =
        FeatureToggleStore(featureToggleRepository).isFeatureEnabled("featureToggleRMIMarkets").flatMapCompletable { enabled ->
            val token = tokenStore.token()
            if (!enabled || token.isEmpty()) {
                Completable.complete()
            } else {
                val appIdentifier = keyValueRepository.getValue("remote monitoring app identifier", "")
                    .ifEmpty { java.util.UUID.randomUUID().toString().also { keyValueRepository.setValue("remote monitoring app identifier", it).blockingAwait() } }
                remoteMonitoringRepository.registerToken(
                    RemoteMonitoringTokenDto(token, appContext.packageName, mobileAppId = appIdentifier)
                )
            }
        }
}
