/*
 * Channel-based flow whose collection just runs a stored suspend block against the producer scope
 * it is given, so the block sends the values itself.
 */
package a_plugin

import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal open class BlockFlow<T>(
    private val block: suspend ChannelProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND,
) : ChannelFlowBase<T>(context, capacity, onBufferOverflow) {
    override suspend fun collect(scope: ChannelProducerScope<T>) {
        block(scope)
    }

    /**
     * Fusing keeps the same block and only replaces context, capacity and overflow policy, so
     * buffering changes never alter what is produced.
     */
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy,
    ): ChannelFlowBase<T> = BlockFlow(block, context, capacity, onBufferOverflow)

    final override fun toString(): String = "block[$block] -> ${super.toString()}"
}
