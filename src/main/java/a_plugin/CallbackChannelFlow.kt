/*
 * Runs a producer block that must close its channel before it returns. After the block runs,
 * collection fails if the channel is still open for sending. Fusing with a new context, capacity
 * or overflow policy rebuilds this same type, so the check survives fusion.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CallbackChannelFlow(
    private val block2: suspend ProducerScope<*>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : BlockFlow<Any?>(block2, context, capacity, onBufferOverflow) {

    override suspend fun collect(producerScope: ProducerScope<*>) {
        super.collect(producerScope)
        // The cast expects a ChannelProducer scope; any other scope type throws ClassCastException
        // here.
        if (!(producerScope as ChannelProducer<*>).channel.isClosedForSend) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details."
            )
        }
    }

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<Any?> {
        return CallbackChannelFlow(block2, context, capacity, onBufferOverflow)
    }
}
