/*
 * Mirrors the featureToggleGAMarkets toggle into the Firebase analytics setting between onStart
 * and onStop. Each start subscribes to the toggle stream and calls the update use case on every
 * change. An error becomes a final false value, and repeated values are dropped. The subscription
 * is held in a CompositeDisposable that onStop clears.
 */
package a_plugin

import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulersObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/** Keeps Firebase analytics in sync with the GA markets feature toggle while started. */
class GoogleAnalyticsLifecycleObserver(
    private val observeGoogleAnalyticsEnabledUseCase: FeatureToggleStore,
    private val updateFirebaseAnalyticsEnabledUseCase: TrackingPreferenceHolder,
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        observeGoogleAnalyticsEnabledUseCase.repository
            .observeFeatureToggle("featureToggleGAMarkets")
            .onErrorReturn { false }
            .distinctUntilChanged()
            .flatMap { enabled ->
                updateFirebaseAnalyticsEnabledUseCase(enabled)
            }
            .applySchedulersObservable()
            .subscribeBy(
                onNext = {},
                onError = {}
            )
            .addTo(disposables)
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() disposes the subscription but keeps the container usable, so the next onStart
        // can add to it again.
        disposables.clear()
    }
}
