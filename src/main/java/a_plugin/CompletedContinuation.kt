/*
 * Immutable value holding a result plus an optional cancel handler, cancellation callback,
 * idempotent-resume marker and cancellation cause.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

public data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: Function3<Throwable, Any, CoroutineContext, Unit>? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
