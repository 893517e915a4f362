/*
 * Ties an unbounded channel and a per-message consume function to a coroutine scope, and when that
 * scope has a Job registers a completion handler built from onComplete, this consumer and
 * onUndeliveredElement.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class ChannelConsumer<T>(scope: CoroutineScope, onComplete: Function1<Throwable?, Unit>, onUndeliveredElement: Function2<T?, Throwable?, Unit>, consumeMessage: Function2<T?, Continuation<Unit>?, Any?>) {
    val channel: Channel<Any?>
    val consumeMessage: Function2<T?, Continuation<Unit>?, Any?>
    val scope: CoroutineScope
    val sendLock: SharedCounter
    init {
        this.scope = scope
        this.consumeMessage = consumeMessage
        // Unlimited capacity
        this.channel = Channel(Int.MAX_VALUE)
        this.sendLock = SharedCounter(0)
        // A scope without a Job gets no completion handler.
        val job = scope.coroutineContext[Job]
        if (job != null) {
            job.invokeOnCompletion(ComposeInteropLambda(onComplete, this, onUndeliveredElement, 2))
        }
    }
}
