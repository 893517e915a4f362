package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * The user's tracking choice and whether the tracking permission screen was seen, kept in the app's
 * key-value store ("TRACKING_PREFERENCE_KEY", "TRACKING_SEEN_KEY", as "true" or "false").
 */
class TrackingRepositoryImpl(val preferences: KeyValueRepository) {
    /** Nothing is written until the returned Completable is subscribed. */
    fun setTrackingPreference(enabled: Boolean): Completable =
        preferences.setValue("TRACKING_PREFERENCE_KEY", enabled.toString())

    /** Nothing is written until the returned Completable is subscribed. */
    fun setTrackingSeen(): Completable = preferences.setValue("TRACKING_SEEN_KEY", "true")

    /** The stored tracking choice; a missing one reads as false. */
    fun isTrackingEnabled(): Boolean = preferences.getValue("TRACKING_PREFERENCE_KEY", "false").toBoolean()

    /** A missing flag reads as false. */
    fun isTrackingSeen(): Boolean = preferences.getValue("TRACKING_SEEN_KEY", "false").toBoolean()
}
