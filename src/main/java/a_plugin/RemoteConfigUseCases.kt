package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** Fetches the remote config from the server and stores it. */
class UpdateRemoteConfigUseCase(val repository: RemoteConfigRepository) {
    fun execute(): Completable = repository.update()
}

/**
 * Sets the HTTP client's retry limits from the remote config ("apiRetryCount400" for 4xx answers,
 * "apiRetryCount500" for 5xx), now and after each update.
 */
class ObserveRetryConfigUseCase(val repository: RemoteConfigRepository, val retryInterceptor: RetryInterceptor) {
    fun observe(): Completable = Observable.combineLatest(
        repository.observeValue("apiRetryCount400"),
        repository.observeValue("apiRetryCount500"),
    ) { clientErrors, serverErrors -> RetryLimits(clientErrors.toLong(), serverErrors.toLong()) }
        .doOnNext { retryInterceptor.retryLimits = it }
        .ignoreElements()
}
