/*
 * Drains a Unit channel until it closes, and for each signal resets a shared pending flag and then
 * sends snapshot apply notifications.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

class ChannelCollector(
    private val channel: ReceiveChannel<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // consumeEach cancels the channel when the loop ends or fails.
        channel.consumeEach {
            // Clear the pending flag before applying snapshot changes
            androidx.compose.ui.platform.o.b.set(false)
            Snapshots.sendApplyNotifications()
        }
    }
}
