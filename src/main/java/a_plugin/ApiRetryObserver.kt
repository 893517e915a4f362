/*
 * Watches two remote config values for API retry counts while the lifecycle host is started and
 * pairs their emissions with a zip mapper. Each pair goes through a consumer built from the retry
 * config use case. The subscription sits in a bag that is cleared on stop.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.digestSchedulersObservable
import io.reactivex.rxjava3.kotlin.subscribeBy

class ApiRetryObserver(
    private val observeRetryConfigUseCase: RetryConfigUseCase
) : LifecycleCallbacks {

    private val disposables = DisposableBag()

    override fun onStart(owner: LifecycleHost) {
        // These casts require the use case's repository to be the concrete implementation backed
        // by a remote config source; any other wiring throws ClassCastException at start.
        val remoteConfig = (observeRetryConfigUseCase.repository as RetryConfigRepositoryImpl).dataSource as RemoteConfigSource
        val api400Stream = remoteConfig.observeValue("apiRetryCount400")
        val api500Stream = remoteConfig.observeValue("apiRetryCount500")

        val responseText = api400Stream.zipWith(api500Stream, mapperTwentyFour)
            .doOnNext(UseCaseConsumer(observeRetryConfigUseCase, 8))
            .digestSchedulersObservable()
            .subscribeBy(LambdaDispatcher14(27), ProviderFactory(2))

        disposables.add(responseText)
    }

    override fun onStop(owner: LifecycleHost) {
        disposables.clear()
    }
}
