package a_plugin

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/**
 * Whether the My goals plugin is on for this market: the remote config's "featureToggleMgMarkets"
 * toggle, now and after each config update; a toggle that is not set stays off.
 */
class IsFeatureToggleMyGoalsEnabledUseCase(private val remoteConfigRepository: RemoteConfigRepository) {

    operator fun invoke(): Flowable<Boolean> =
        remoteConfigRepository.observeValue(KEY_FEATURE)
            .map { it.toBoolean() }
            .defaultIfEmpty(false)
            .toFlowable(BackpressureStrategy.LATEST)

    private companion object {
        const val KEY_FEATURE = "featureToggleMgMarkets"
    }
}
