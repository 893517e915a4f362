/*
 * Polls once a second while the scope stays active and, when the shared last-activity timestamp is
 * more than 60 seconds old, sends one Absent result to the channel. It then clears the shared
 * pending flag. This loop never sets that flag back to true, so it sends no further Absent until
 * the flag is set again.
 */
package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ActivityTimeoutLoop(
    private val host: BleScanner,
    private val channel: ProducerScope<ScanResult>,
    private val lastActivity: Ref.LongRef,
    private val pending: Ref.BooleanRef,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // The one-second delay sets how often the check runs, so Absent goes out between 60
            // and about 61 seconds after the last activity. The cast to ClockTimeProvider throws
            // ClassCastException if the host has another provider type.
            delay(1000)
            // No activity for over a minute: report absence once
            if ((host.timeProvider as ClockTimeProvider).clock.millis() - lastActivity.element > 60_000) {
                if (pending.element) {
                    channel.trySend(Absent)
                    pending.element = false
                }
            }
        }
    }
}
