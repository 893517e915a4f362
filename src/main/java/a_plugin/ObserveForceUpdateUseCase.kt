package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Whether this app version must be updated: the remote config's force-update toggle, whose android
 * entries give "true" to app versions below the minimum version ("lessThan" the version number).
 */
class ObserveForceUpdateUseCase(val repository: RemoteConfigRepository) {

    operator fun invoke(): Single<Boolean> = FeatureToggleStore(repository).isFeatureEnabled(FORCE_UPDATE_TOGGLE)

    companion object {
        const val FORCE_UPDATE_TOGGLE = "featureToggleForceUpdate"
    }
}
