/*
 * Emits START at once when replay is positive; otherwise it waits the stop delay and emits
 * STOP_AND_RESET_REPLAY_CACHE, first emitting STOP and waiting resetDelay when resetDelay is
 * positive.
 */
package a_plugin

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleEmitter(
    private val parent: SubscriptionSharingPolicy,
) {
    suspend operator fun invoke(
        collector: FlowCollector,
        replay: Int,
    ) {
        val resetDelay = parent.resetDelay
        if (replay > 0) {
            collector.emit(SharingSignal.START)
            return
        }
        delay(parent.stopDelay)
        if (resetDelay > 0L) {
            collector.emit(SharingSignal.STOP)
            delay(resetDelay)
        }
        collector.emit(SharingSignal.STOP_AND_RESET_REPLAY_CACHE)
    }
}
