/*
 * Ties the core tracker's enabled flag to the lifecycle. onStart subscribes to the
 * featureToggleSnowplowMarkets toggle combined with the tracking-enabled preference through
 * Combiners.trackerEnabled. onStop clears what onStart added to disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

class ToggleObserver(
  val observeCoreTrackerEnabledUseCase: TrackingSettings,
  val coreTracker: CoreTracker
) : DefaultLifecycleObserver {

    val disposables = DisposableBag()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val useCase = observeCoreTrackerEnabledUseCase
        val marketsToggle = (useCase.toggleSource as FeatureToggleRepository).observeToggle("featureToggleSnowplowMarkets")
        // LATEST backpressure keeps only the newest preference value when downstream lags.
        val trackingEnabled = (useCase.settingsSource as TrackingPreferences).enabledSubject.toFlowable(BackpressureMode.LATEST)
        val combined = RxObservable.combineLatest(marketsToggle, PublisherObservable(trackingEnabled), Combiners.trackerEnabled)
        val keySelector = RxFunctions.identity
        val distinct = DistinctObservable(combined, keySelector, RxComparers.equalsPredicate)
        // Each emitted value is written directly to coreTracker.enabled, on whatever thread
        // applySchedulers delivers to.
        disposables.add(distinct
            .applySchedulers()
            .subscribeBy(onNext = { enabled -> coreTracker.enabled = enabled }))
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

}
