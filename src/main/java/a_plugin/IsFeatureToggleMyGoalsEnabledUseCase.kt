package a_plugin

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * Whether the My goals plugin is on for this market: the remote config's "featureToggleMgMarkets"
 * toggle, now and after each config update; a toggle that is not set stays off.
 */
class IsFeatureToggleMyGoalsEnabledUseCase(private val remoteConfigRepository: RemoteConfigRepository) {

    operator fun invoke(): Flowable<Boolean> = Observable.defer {
        // The config's value comes as one subscribes; a config that lacks the toggle sends none
        // (and the stream never completes): it is off then, until an update sets it.
        var held = false
        remoteConfigRepository.observeValue(KEY_FEATURE)
            .map { held = true; it.toBoolean() }
            .mergeWith(Observable.fromCallable { held }.filter { !it })
    }.toFlowable(BackpressureStrategy.LATEST)

    private companion object {
        const val KEY_FEATURE = "featureToggleMgMarkets"
    }
}
