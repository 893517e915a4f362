/*
 * A coroutine state machine for a suspend lambda. It passes the delay from
 * ConnectivityConstraint.getDelayMillis to a suspending call and, once that call returns, sends
 * ConstraintState.NotMet(7) to the channel with trySend. Each invoke builds a fresh instance
 * through create, so no two runs share a label.
 */
package a_plugin

import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class DelayedEmitter(val value: ConnectivityConstraint, val key: ConstraintChannel, kind: Continuation<Any?>?) :
    SuspendLambda(2, kind),
    Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(w: Any?, obj: Continuation<*>): Continuation<Unit> = DelayedEmitter(value, key, obj as Continuation<Any?>?)

    override fun invoke(h1: Any?, word1: Any?): Any? {
        val lambda: DelayedEmitter = create(h1, word1 as Continuation<*>) as DelayedEmitter
        val bit: Unit = Unit
        return lambda.invokeSuspend(bit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val cHtmlNamedCharRefs: Any = COROUTINE_SUSPENDED
        val key: Int = this.label
        // Label 0 is the first entry and label 1 the resumption after suspending; any other value
        // means resume came before invoke.
        if (key != 0) {
            if (key != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val key2: Long = this.value.getDelayMillis()
            // The label is set before the call, so a later resumption skips straight to the send.
            this.label = 1
            if (kotlinx.coroutines.a.b(key2, this) === cHtmlNamedCharRefs) {
                return cHtmlNamedCharRefs
            }
        }
        Logger8.get()
        (this.key as ChannelProducer<ConstraintState>).trySend(ConstraintState.NotMet(7))
        return Unit
    }
}
