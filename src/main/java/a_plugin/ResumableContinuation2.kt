/*
 * Wraps a caller's continuation so that a completion value can be handed back to it. i resumes
 * that continuation directly, while f first intercepts it and passes the intercepted continuation
 * to xn3.a. The class also joins the coroutine stack-frame chain: it reports the wrapped
 * continuation as its caller frame when that continuation is itself a frame, and it adds no stack
 * trace element of its own.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public open class ResumableContinuation2(
    context: CoroutineContext,
    @JvmField public val continuation: Continuation<Any?>
) : r0(context, true, true), CoroutineStackFrame {
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    public open fun onCancelled() {}

    public override fun i(value: Any?) {
        continuation.resumeWith(
            (up1.a(
                value
            ))
        )
    }

    public override fun f(value: Any?) {
        // intercepted() wraps the continuation with the context's ContinuationInterceptor, if the
        // context has one, so this path differs from i, which resumes the raw continuation.
        val intercepted = continuation.intercepted()
        xn3.a(
            (up1.a(
                value
            )),
            intercepted
        )
    }

    final override fun F(): Boolean {
        return true
    }
}
