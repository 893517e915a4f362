package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the scan results of [source] through a [BleScanCollector] that forwards them to
 * [channel]. A failure closes [channel] with the exception.
 */
class CollectFlowJob(
    val source: BleScanner,
    val channel: ProducerScope<ScanResult>,
    val active: Ref.BooleanRef,
    val timestamp: Ref.LongRef
) {
    /**
     * Collects values from the flow and sends them to the channel.
     *
     * @param scope The coroutine scope to use.
     */
    suspend fun collect(scope: CoroutineScope) {
        // Exception also covers CancellationException and a failed ChannelHolder2 cast, so either
        // of these closes channel with that exception.
        try {
            val sourceChannel = (source.holder as ChannelHolder2).channel
            val flowCollector = FlowCollector2(sourceChannel)
            // Results found in sourceChannel are forwarded to channel, filtered by active and
            // timestamp.
            val collector = BleScanCollector(scope, timestamp, source, active, channel)
            flowCollector.collect(collector)
        } catch (e: Exception) {
            // If there is an exception, close the channel
            (channel as ProducerChannel).close(e)
        }
    }
}
