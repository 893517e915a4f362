/*
 * Maps a Boolean from an Rx chain to a Completable, with the branch chosen by the numEvaluations
 * given at construction; any non-Boolean input throws ClassCastException at the cast.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

// numEvaluations 0 maps the stored-consent check, any other value saves the analytics choice
class ConsentMapper(val settings: FirebaseTrackingController, val numEvaluations: Int) :
    MapFunction<Any, CompletableSource> {
    override fun apply(t: Any): CompletableSource =
        when (numEvaluations) {
            0 -> {
                val contains = t as Boolean
                // True completes at once; false turns analytics off through settings.
                if (contains) Completable.complete() else settings.setAnalyticsEnabled(false)
            }
            else -> {
                val googleAnalyticsEnabled = t as Boolean
                Completable.fromAction {
                    settings.saveTrackingPreference(googleAnalyticsEnabled)
                }
            }
        }
}
