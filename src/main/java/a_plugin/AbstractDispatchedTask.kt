/*
 * Resumes a suspended continuation as a scheduler task, running under the coroutine's thread
 * context. The subclass supplies the dispatched delegate and the pending state and may override
 * how that state turns into a value or an exception. run() installs the thread context, takes the
 * state, and resumes with the job's cancellation, the exception or the value, then restores the
 * context. A DispatchException goes to the coroutine exception handler with its original cause,
 * and any other throwable is wrapped as an internal error.
 */
package a_plugin

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation

abstract class AbstractDispatchedTask(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {

    abstract fun getDelegate(): Continuation<Any?>
    abstract fun takeState(): Any?

    open fun getSuccessfulResult(state: Any?): Any? = state
    open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    open fun onCancellation(cause: CancellationException?) {}

    final override fun run() {
        try {
            val delegate = getDelegate() as DispatchedContinuation
            val continuation = delegate.continuation
            val threadState = delegate.threadState
            val context = continuation.context
            val oldValue = ThreadContexts.update(context, threadState)
            // An undispatched completion is looked up only when the update returned a previous
            // value other than noElements. Otherwise nothing needs to be tracked and the finally
            // block always restores.
            val undispatched = if (oldValue !== ThreadContexts.noElements) {
                CoroutineContexts.updateUndispatched(continuation, context, oldValue)
            } else {
                null
            }

            try {
                val context1 = continuation.context
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getExceptionalResult(state)

                // only cancellable resume modes look at the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) {
                    context1[JobKey.INSTANCE] as CoroutineJob?
                } else {
                    null
                }

                // An inactive job wins over a successful state: the continuation is resumed with
                // the job's cancellation exception, and onCancellation sees the same cause first.
                if (job != null && !job.isActive) {
                    val cause = job.cancellationException
                    onCancellation(cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    }
                }
            } finally {
                // With no undispatched completion the old context is always restored. Otherwise it
                // is restored only when clearThreadContext() returns true.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    ThreadContexts.restore(context, oldValue)
                }
            }
        } catch (e: DispatchException) {
            CoroutineExceptionHandlers.handle(e.originalCause, getDelegate().context)
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }

    fun handleFatalException(exception: Throwable) {
        val cause = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception
        )
        CoroutineExceptionHandlers.handle(cause, getDelegate().context)
    }
}
