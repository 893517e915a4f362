package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Whether remote monitoring of an appliance is enabled: the market's remote monitoring toggle. (Whether
 * an appliance is registered comes from the remote monitoring part, which is not in the build.)
 */
class RepositoryBundle3(val featureToggleRepository: FeatureToggleRepository) {

    operator fun invoke(): Single<Boolean> = FeatureToggleStore(featureToggleRepository).isFeatureEnabled("featureToggleRMIMarkets")
}
