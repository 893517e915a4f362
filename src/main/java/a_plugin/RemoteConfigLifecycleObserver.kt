/*
 * Each time the lifecycle owner starts, subscribes to a remote config update and, once it
 * completes, has the core initializer update its core manager. The subscription goes into
 * disposables, whose e is called on stop.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy

class RemoteConfigLifecycleObserver(
    val updateRemoteConfigUseCase: RemoteConfigProvider,
    val coreInitializer: CoreInitializer,
) : rb3 {

    val disposables = jw1()

    override fun onStart(owner: xm6) {

        // Requires the provider's repository to be a RemoteConfigRepository, or the cast throws.
        val disposable = (updateRemoteConfigUseCase.repository as RemoteConfigRepository)
            .update()
            .applySchedulersCompletable()
            .subscribeBy(
                onError = ErrorConsumer(26),
                onComplete = { coreInitializer.updateCoreManager() }
            )
        // Added per start, so each start and stop pair handles its own update subscription.
        disposables.d(disposable)
    }

    override fun onStop(owner: xm6) {
        disposables.e()
    }
}
