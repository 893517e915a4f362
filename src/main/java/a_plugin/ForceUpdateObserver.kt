/*
 * Lifecycle observer that, while its owner is started, watches the minimum app version stream on
 * the app's schedulers and broadcasts an update-recommended event for each emitted value. Starting
 * subscribes and stopping clears the subscription, so onStart and onStop must come in pairs to
 * avoid duplicate broadcasts. Errors are only logged.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersObservable
import android.util.Log
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class ForceUpdateObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeForceUpdateUseCase: ObserveForceUpdateUseCase,
) : DefaultLifecycleObserver {

    /**
     * Holds only the subscription made in onStart, and stays reusable across start and stop
     * cycles.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            observeForceUpdateUseCase.observeMinimumAppVersionCode()
                .applySchedulersObservable()
                .flatMapCompletable {
                    // The emitted version value is not inspected here; every emission leads to a
                    // broadcast.
                    rxBroadcast.broadcastEvent(Event.UpdateRecommended)
                }
                .subscribeBy(
                    onError = { Log.e("ForceUpdateObserver", "Force update observation failed", it) },
                    onComplete = { },
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // Uses clear rather than dispose so the next onStart can add a new subscription.
        disposables.clear()
    }
}
