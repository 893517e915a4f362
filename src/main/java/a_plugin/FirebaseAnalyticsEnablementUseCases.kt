package a_plugin

import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Whether Google Analytics is enabled for the user's market: the remote config's "featureToggleGAMarkets"
 * toggle (off when not set), read once for each subscription.
 */
class ObserveGoogleAnalyticsEnabledUseCase(private val featureToggleRepository: RemoteConfigRepository) {

    operator fun invoke(): Observable<Boolean> =
        FeatureToggleStore(featureToggleRepository).isFeatureEnabled(GA_MARKETS_TOGGLE).toObservable()

    companion object {
        const val GA_MARKETS_TOGGLE = "featureToggleGAMarkets"
    }
}

/**
 * Switches Firebase Analytics collection on only when the user accepted tracking on the tracking
 * permission screen and Google Analytics is enabled for the market, as `FirebaseTrackingController`
 * combines them; else off.
 */
class UpdateFirebaseAnalyticsEnabledUseCase(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val trackingRepository: TrackingRepositoryImpl,
    private val featureToggleRepository: RemoteConfigRepository,
) {

    operator fun invoke(): Completable =
        ObserveGoogleAnalyticsEnabledUseCase(featureToggleRepository)().firstOrError().flatMapCompletable { googleAnalyticsEnabled ->
            Completable.fromAction {
                val trackingEnabled = trackingRepository.isTrackingSeen() && trackingRepository.isTrackingEnabled()
                firebaseAnalytics.setAnalyticsCollectionEnabled(trackingEnabled && googleAnalyticsEnabled)
            }
        }
}
