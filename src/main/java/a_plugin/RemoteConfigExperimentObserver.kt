/*
 * Refreshes remote config experiments whenever the lifecycle starts and starts the core
 * initializer once that refresh completes. The subscription lives only between onStart and onStop.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class RemoteConfigExperimentObserver(
    private val updateRemoteConfigExperimentUseCase: UpdateRemoteConfigExperimentUseCase,
    private val resetRemoteConfigExperimentUseCase: ExperimentConfigHolder,
    private val coreInitializer: PluginMarker4,
) : DefaultLifecycleObserver, LifecycleCallbacks2 {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // An error is only logged, so the core initializer is started only after a successful
        // update.
        disposables.add(
            updateRemoteConfigExperimentUseCase.repository.updateExperiments()
                .applySchedulersCompletable()
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onComplete = { coreInitializer.start() }
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear cancels an update still in flight but, unlike dispose, leaves the composite usable
        // for the next onStart.
        disposables.clear()
    }

    /**
     * Returns the reset Completable without subscribing; nothing runs until the caller subscribes.
     */
    override fun observeExperiment(): Completable = resetRemoteConfigExperimentUseCase.remoteConfigExperimentRepository.resetExperiment()
}
