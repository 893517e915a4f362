/*
 * Stores the user's tracking choice in the key-value store and turns Firebase Analytics collection
 * on only when tracking and Google Analytics are both allowed. The stored choice is read once,
 * when the controller is built. Saving first writes the choice, then reads the GA-markets toggle,
 * and then passes both to TaskDispatcher.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

class FirebaseTrackingController(
    private val firebaseTracker: AnalyticsTrackerHolder,
    private val keyValueRepository: KeyValueRepository,
    private val featureToggleRepository: FeatureToggleRepository
) : ApiClient {

    companion object {
        const val ZERO = 0
    }

    private val trackingEnabledSubject = TrackingSubject(readStoredTrackingPreference())

    fun setFirebaseCollectionEnabled(
        trackingEnabled: Boolean,
        googleAnalyticsEnabled: Boolean
    ) {
        // Both flags must be true: trackingEnabled=true with googleAnalyticsEnabled=false gives
        // false.
        val enableFirebase = trackingEnabled && googleAnalyticsEnabled
        AppLogger2.debug(
            "Set Firebase Analytics collection enabled = $enableFirebase (trackingEnabled=$trackingEnabled, googleAnalyticsEnabled=$googleAnalyticsEnabled)"
        )
        // This cast throws ClassCastException for any other AnalyticsTrackerHolder implementation.
        val analytics = (firebaseTracker as FirebaseTrackerImpl).analytics.analytics
        analytics.enqueue(CollectionEnabledAction(analytics, enableFirebase))
    }

    override fun syncTrackingPreference(): Completable =
        (keyValueRepository as KeyValueRepositoryImpl).remove("TRACKING_PREFERENCE_KEY")
            .flatMapCompletable(ConsentMapper(this, 0))

    /**
     * Returns false until TRACKING_SEEN_KEY holds "true" in any letter case. Only after that is
     * the stored preference read, and any other string counts as false.
     */
    private fun readStoredTrackingPreference(): Boolean {
        val keyValueRepositoryImpl = keyValueRepository as KeyValueRepositoryImpl
        val seenValue = keyValueRepositoryImpl.getString("TRACKING_SEEN_KEY", "false")
        if (!seenValue.toBoolean()) {
            return false
        } else {
            val defaultValue = keyValueRepositoryImpl.getValue<String>("TRACKING_PREFERENCE_KEY", "false")
            return keyValueRepositoryImpl.getString("TRACKING_PREFERENCE_KEY", defaultValue).toBoolean()
        }
    }

    fun saveTrackingPreference(trackingEnabled: Boolean): Completable {
        val keyValueRepositoryImpl = keyValueRepository as KeyValueRepositoryImpl
        val putValueAsync = keyValueRepositoryImpl.putValueAsync("TRACKING_PREFERENCE_KEY", trackingEnabled.toString())
        // An error is mapped through MappingFunction. An empty stream falls back to false through
        // first(false).
        val connectFeatureToggle = (featureToggleRepository as ConfigClient).observeFeatureToggle("featureToggleGAMarkets")
            .onErrorReturn(MappingFunction()).first(false)
        // The toggle is read only after the preference write has completed.
        val combinedSave = putValueAsync.andThen(connectFeatureToggle)
        val updateTrackingState = TaskDispatcher(this, trackingEnabled, 18)
        return combinedSave.flatMapCompletable(updateTrackingState)
    }
}
