package a_plugin

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Keeps the given repository unchanged and exposes it as featureToggles.
 */
class FeatureToggleStore(featureToggleRepository: RemoteConfigRepository){
    val featureToggles = featureToggleRepository

    /**
     * The toggle's current value. The repository gives a set toggle's value as soon as it is
     * observed and nothing for one that is not set, which is then off.
     */
    fun isFeatureEnabled(name: String): Single<Boolean> =
        featureToggles.observeValue(name).map { it.toBoolean() }.mergeWith(Observable.just(false)).first(false)
}
