package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Whether remote monitoring of an appliance is enabled: the market's remote monitoring toggle is on and the
 * server lists an appliance of the user (rmi:devices); false when the list cannot be read.
 */
class RmiEnabledUseCase(val featureToggleRepository: FeatureToggleRepository, val remoteMonitoringRepository: RemoteMonitoringRepository) {

    operator fun invoke(): Single<Boolean> = FeatureToggleStore(featureToggleRepository).isFeatureEnabled("featureToggleRMIMarkets")
        .flatMap { enabled -> if (enabled) remoteMonitoringRepository.deviceProvider.getDevice().map { it.isNotEmpty() } else Single.just(false) }
        .onErrorReturnItem(false)
}
