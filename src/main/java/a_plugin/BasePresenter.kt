/*
 * Base presenter that owns a CompositeDisposable and a coroutine scope tied to binding: onBind
 * creates the scope and onUnbind clears the disposables and cancels the scope. runAction sends a
 * broadcast through params.rxBroadcast, drives a loading indicator and reports the outcome to the
 * ErrorDisplay view. showFormattedMessage logs a formatted screen name to both trackers in params.
 */
package a_plugin

import android.os.Parcelable
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BasePresenter(
    val params: MvpPresenterParams,
    private val view: ErrorDisplay
) {

    companion object {
        const val DEFAULT_ERROR_ICON = 0
    }

    val disposables = CompositeDisposable()
    private var scope: CoroutineScope? = null
    protected open fun getDefaultMessage(): String? = null

    protected open fun onActionError(actionId: String, e: Throwable) {}

    protected open fun onActionStart(actionId: String) {}

    /** The scope of the binding (the same as [getScope]). */
    protected val presenterScope: CoroutineScope
        get() = getScope()

    /**
     * Throws while no scope has been created by onBind.
     */
    protected fun getScope(): CoroutineScope = if (scope != null) requireNotNull(scope) else throw IllegalStateException("CoroutineScope not available before onBind or after onUnbind")

    protected open fun showFormattedMessage(
        formatArgument: String = "",
        message: String? = null,
    ) {
        // An explicit message takes precedence over getDefaultMessage(). When both are null,
        // nothing is logged.
        val template = message ?: getDefaultMessage()
        if (template != null) {
            // The argument fills the template's format specifier. For example, "Screen %s" with
            // "42" becomes "Screen 42".
            val formatted = template.format(formatArgument)
            params.firebaseTracker.logScreenView(formatted)
            params.mapCoreTracker.trackScreen(formatted)
        }
    }

    /**
     * Called each time the screen shows again: the screen id is the format argument of the
     * presenter's screen name.
     */
    fun resumeScreen(screenId: String) {
        showFormattedMessage(screenId)
    }

    open fun onBind() {
        // SupervisorJob keeps a failing child coroutine from cancelling its siblings. Each call to
        // onBind replaces the previous scope.
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    open fun onUnbind() {
        // clear() disposes running actions but leaves the composite usable for the next bind.
        disposables.clear()
        scope?.cancel(null)
    }

    fun runAction(
        actionId: String,
        parcelable: Parcelable?,
        userId: Int = 0,
        loadingView: LoadingIndicator = LoadingIndicator { },
        iconRes: Int? = null,
        buttonStringRes: Int = R.string.tmde_mobile_error_default_title,
        onFinished: () -> Unit = {},
        positiveEventsCounter: PositiveEventsCounter? = null,
    ) {
        // The loading view only shows when the action takes longer than 75 ms.
        val delayedLoading = Completable.timer(75L, TimeUnit.MILLISECONDS)
            .applySchedulers()
            .doOnTerminate { loadingView.setLoading(true) }
        // The merged Completable finishes only after both the send and the 75 ms timer complete.
        // andThen then emits the counter's result, or false when no counter is given. An error
        // from the send ends the chain in onError.
        val disposable = params.rxBroadcast.send(actionId, parcelable, userId)
            .mergeWith(delayedLoading)
            .andThen(positiveEventsCounter?.loadPositiveEventsCount() ?: Single.just(false))
            .applySchedulers()
            .doFinally {
                // doFinally runs after success, error or disposal, so onFinished is called exactly
                // once per subscription.
                onFinished()
                loadingView.setLoading(false)
            }
            .doOnDispose { loadingView.setLoading(false) }
            .subscribeBy(
                onError = { error ->
                    onActionError(actionId, error)
                    view.showError(buttonStringRes)
                },
                onSuccess = {
                    loadingView.setLoading(false)
                    onActionStart(actionId)
                    iconRes?.let { view.showSuccess(it) }
                }
            )
        // Registering the subscription lets onUnbind cancel an action that is still running.
        disposables.add(disposable)
    }

    fun runActionWithText(
        actionId: String,
        text: String? = null,
        userId: Int = 0,
        loadingView: LoadingIndicator = LoadingIndicator { },
        iconRes: Int? = null,
        buttonStringRes: Int = R.string.tmde_mobile_error_default_title,
        onFinished: () -> Unit = {},
        positiveEventsCounter: PositiveEventsCounter? = null,
    ) {
        // Non-null text is wrapped in a DetailId and sent as the parcelable. Null text sends a
        // null parcelable.
        runAction(
            actionId,
            text?.let { DetailId(it) },
            userId,
            loadingView,
            iconRes,
            buttonStringRes,
            onFinished,
            positiveEventsCounter
        )
    }
}
