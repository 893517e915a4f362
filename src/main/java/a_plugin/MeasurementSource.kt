/*
 * Declares two asynchronous measurement calls, implemented together with five more by
 * MeasurementSourceImpl. Every method follows one pattern. It builds a block object from this
 * instance and its argument, launches it through AsyncLauncher.launchAsync in a scope from
 * ConcurrentRefreshRunner.scopeOf, and converts the result with UiHelpers2.toListenableFuture.
 * Callers therefore get an AsyncResult at once, without waiting for the call to finish.
 */
package a_plugin

import android.net.Uri
import android.view.InputEvent

/**
 * Runs the measurement manager calls in a coroutine and returns them as futures.
 */
abstract class MeasurementSource {
    /**
     * In MeasurementSourceImpl this returns before the status is known; the value arrives through
     * the returned result.
     */
    abstract fun getMeasurementApiStatus(): AsyncResult

    abstract fun registerTrigger(trigger: Uri): AsyncResult

    companion object

    /**
     * Each launched block is constructed with this instance, the call's own argument if any, and a
     * trailing null.
     */
    class MeasurementSourceImpl(val mMeasurementManager: DeepLinkResolver2) :
        MeasurementSource() {
        override fun getMeasurementApiStatus(): AsyncResult {
            // Every method passes the same launch arguments, namely this scope, null, a block and
            // 3; only the block type and what it captures differ.
            val responseFuture = AsyncLauncher.launchAsync(
                ConcurrentRefreshRunner.scopeOf(eo3.a), null, RepositoryLoadCoroutine(this, null), 3
            )
            return UiHelpers2.toListenableFuture(responseFuture)
        }

        override fun registerTrigger(trigger: Uri): AsyncResult {
            val responseFuture = AsyncLauncher.launchAsync(
                ConcurrentRefreshRunner.scopeOf(eo3.a),
                null,
                ImportUriLambda(this, trigger, null),
                3
            )
            return UiHelpers2.toListenableFuture(responseFuture)
        }

        fun deleteRegistrations(deletionRequest: ActionRequest): AsyncResult {
            val responseFuture = AsyncLauncher.launchAsync(
                ConcurrentRefreshRunner.scopeOf(eo3.a), null, DeleteRegistrationsLambda(this, deletionRequest, null), 3
            )
            return UiHelpers2.toListenableFuture(responseFuture)
        }

        fun registerSource(request: InputRequest): AsyncResult {
            val responseFuture = AsyncLauncher.launchAsync(
                ConcurrentRefreshRunner.scopeOf(eo3.a), null, RefreshSessionCoroutine(this, request, null), 3
            )
            return UiHelpers2.toListenableFuture(responseFuture)
        }

        /**
         * inputEvent may be null and is handed to the block unchanged.
         */
        fun registerSourceWithEvent(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ): AsyncResult {
            val responseFuture = AsyncLauncher.launchAsync(
                ConcurrentRefreshRunner.scopeOf(eo3.a), null, ProcessInputEventLambda(
                    this, attributionSource,
                    inputEvent, null
                ), 3
            )
            return UiHelpers2.toListenableFuture(responseFuture)
        }

        fun registerWebSource(request: UriRequest): AsyncResult {
            val responseFuture = AsyncLauncher.launchAsync(
                ConcurrentRefreshRunner.scopeOf(eo3.a), null, WebSourceLambda(this, request, null), 3
            )
            return UiHelpers2.toListenableFuture(responseFuture)
        }

        fun registerWebTrigger(request: cxd): AsyncResult {
            val responseFuture = AsyncLauncher.launchAsync(
                ConcurrentRefreshRunner.scopeOf(eo3.a), null, RequestDispatchLambda(this, request, null), 3
            )
            return UiHelpers2.toListenableFuture(responseFuture)
        }
    }
}
