/*
 * Adds an Rx error hook to Single for failed token refreshes. If the failure unwraps to an
 * HttpException that has a response, logout() records it, starts a logout request on the io
 * scheduler and opens the log-in screen. Either way the original error is then re-emitted.
 */
@file:JvmName("TokenUtilsKt")

package com.evromex.android.foundation.presentation.utils

import a_plugin.AnalyticsTrackerHolder
import a_plugin.ErrorHandlingCompletable
import a_plugin.ErrorReporter
import a_plugin.EventForwarder
import a_plugin.Functions
import a_plugin.HttpException
import a_plugin.LoadingIndicator
import a_plugin.RecipePresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import a_plugin.fixRxException
import a_plugin.startLogInComposable
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle

fun <T> Single<T>.logoutOnTokenRefreshFailed(firebaseTracker: AnalyticsTrackerHolder, logoutExecutor: ErrorReporter,
                                                   loadingView: LoadingIndicator, presenter: RecipePresenter): EventForwarder
{
    // The callable's Unit result is discarded, and flatMap swaps it for the original throwable.
    // Every error still reaches downstream, unless logout itself throws.
    return onErrorResumeNext { throwable ->
        Single.fromCallable {
            val possibleErrorException = throwable.fixRxException
            // Non-HTTP errors and HttpExceptions with a null response skip logout.
            if (possibleErrorException is HttpException && possibleErrorException.response != null) {
                logout(possibleErrorException, firebaseTracker, logoutExecutor, loadingView, presenter)
            }
        }.applySchedulersSingle()
         .flatMap { Single.error<T>(throwable) }
    }
}

/**
 * On a top-level function this locks the file's class, so concurrent failures log out one at a
 * time. Each one still runs.
 */
@Synchronized
private fun logout(rootCause: HttpException, firebaseTracker: AnalyticsTrackerHolder, logoutExecutor: ErrorReporter,
                   loadingView: LoadingIndicator, presenter: RecipePresenter)
{
    firebaseTracker.recordException("logout", rootCause)
    // Nothing here waits for the logout request, so navigation below starts at once.
    ErrorHandlingCompletable(logoutExecutor.logout().subscribeOn(Schedulers.io()), Functions.errorHandler).subscribe()
    presenter.startLogInComposable("com.garrorio.evromex.ACTION_START_LOGIN", loadingView = loadingView)
}
