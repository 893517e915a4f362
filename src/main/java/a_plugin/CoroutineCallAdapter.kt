/*
 * Adapts a pending call in one of two ways, chosen by action. With 0, it returns the deserialized
 * call as it is. With any other value, it treats that call as an AsyncCall and suspends the
 * caller's coroutine on it. On that path, a cancellable waiter is tied to the call so that
 * cancelling the coroutine reaches the call, and a callback completes the waiter when the call
 * finishes. The file-level suppression lets the code use the internal coroutine members it
 * imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended
import retrofit2.Retrofit

public class CoroutineCallAdapter(
    retrofit: Retrofit,
    responseType: CallFactory,
    callbackExecutor: Executor,
    private val call: Call,
    private val action: Int,
) : BaseCallAdapter(retrofit, responseType, callbackExecutor) {
    public override fun adapt(pendingCall: PendingCall, args: Array<Any?>): Any? {
        return when (action) {
            0 -> call.deserialize(pendingCall)
            else -> {
                // Suspends on the continuation passed as the last argument until the enqueued call completes
                val adapted = call.deserialize(pendingCall) as AsyncCall
                val continuation = args[args.size - 1] as Continuation<Any?>
                var result: Any?
                try {
                    // Wrapping the intercepted continuation makes the resumption go through the
                    // coroutine's own dispatcher.
                    val waiter = CancellableWaiter(continuation.intercepted(), 1)
                    waiter.initCancellability()
                    waiter.invokeOnCancellation(CallCancellationHandler(adapted, 2))
                    adapted.enqueue(ContinuationCallback(waiter, 2))
                    // COROUTINE_SUSPENDED means the call has not finished yet: that marker is
                    // returned to the caller, which the callback resumes later.
                    result = waiter.getResult()
                    if (result === COROUTINE_SUSPENDED) {
                        probeCoroutineSuspended(continuation)
                    }
                } catch (e: Exception) {
                    // An exception thrown while wiring or enqueueing goes to suspendAndThrow with
                    // the continuation, and its return value becomes the result.
                    result = SuspendUtils.suspendAndThrow(e, continuation)
                }
                result
            }
        }
    }
}
