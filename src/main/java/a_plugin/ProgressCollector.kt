/*
 * Relays the scanner's progress updates into a producer channel and, alongside that, emits a
 * fallback update when none has been sent for a while. Both loops run in one scope built on the
 * producer's Job. They share the completion flag and the last-send timestamp through Ref objects.
 * The scope is cancelled when the channel closes.
 */
package a_plugin

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ProgressCollector(
    private val owner: BleScanner
) {
    suspend fun collect(flow: ProducerScope<ProgressUpdate?>) {
        val job = flow.coroutineContext[Job]
        // Falls back to the default context when the producer has no Job.
        val singleDispatcherScope = CoroutineScope(job ?: DefaultCoroutineContext.instance)
        val isComplete = Ref.BooleanRef()
        val timeoutStartTime = Ref.LongRef()
        timeoutStartTime.element = ClockProvider.clock().currentTimeMillis()
        // Sends a fallback update while no progress has arrived for too long.
        singleDispatcherScope.launch {
            while (!isComplete.element) {
                // Polls every 16 ms until completion. After 6000 ms without a send, it repeats the
                // current stage at 90 percent of the current progress (0.5 becomes 0.45) and
                // restarts the timer.
                delay(16L)
                val elapsedSinceLastMessage = ClockProvider.clock().currentTimeMillis() - timeoutStartTime.element
                if (elapsedSinceLastMessage >= 6000L) {
                    val timeoutMessage = ProgressUpdate(owner.currentStage(), owner.currentProgress() * 0.9f)
                    flow.send(timeoutMessage)
                    timeoutStartTime.element = ClockProvider.clock().currentTimeMillis()
                }
            }
        }
        singleDispatcherScope.launch {
            owner.scanProgress.collect {
                // A progress of 0 after completion, received on the main thread, clears the
                // completed state and restarts the timer.
                if (it.progress == 0.0f && isComplete.element && Looper.getMainLooper().isCurrentThread) {
                    isComplete.element = false
                    timeoutStartTime.element = ClockProvider.clock().currentTimeMillis()
                }
                if (it.progress >= 1.0f) {
                    isComplete.element = true
                }
                flow.send(it)
                // Every relayed update resets the timer, so the fallback fires only after 6000 ms
                // with no update.
                timeoutStartTime.element = ClockProvider.clock().currentTimeMillis()
            }
        }
        // Suspends until the channel closes, then cancels both loops.
        flow.awaitClose {
            singleDispatcherScope.cancel()
        }
    }
}
