/*
 * Keeps a suspended SuspendingCollector.emit call's state and resumes it by calling emit again
 * with itself as the continuation. The suppression permits using the internal ContinuationImpl and
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of SuspendingCollector.emit; the spilled fields keep its locals across suspension points.
class SuspendingCollectorEmitContinuation(
        @JvmField val outer: SuspendingCollector,
        completion: Continuation<Any?>?
    ) :
        ContinuationImpl(completion) {
        @JvmField
        var spilledLocal0: Any? = null

        @JvmField
        var result: Any? = null

        @JvmField
        var label: Int = 0

        @JvmField
        var spilledLocal1: Any? = null

        @JvmField
        var spilledLocal2: Any? = null

        @JvmField
        var spilledLocal3: Any? = null
        public override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result.value
            // Sets the top bit and keeps the low bits, so label 1 becomes Integer.MIN_VALUE or 1.
            this.label = label or Integer.MIN_VALUE
            // Passes null as the value, so emit must rely on this object's fields.
            return outer.emit(null, this)
        }
    }
