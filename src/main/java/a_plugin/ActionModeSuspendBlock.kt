/*
 * Shows a floating action mode for the host's view, suspends until the signal channel delivers an
 * event, then hides the mode. The callback wraps the signal, two lazy suppliers and the view, and
 * host.onSelectionChanged may replace it. Starting and finishing run directly on the view's
 * looper. From any other thread, the runnables cached in host.pendingState and host.hideRunnable
 * are posted to the view instead.
 */
package a_plugin

import android.os.Looper
import android.view.ActionMode
import android.view.View

/** Starts an action mode for [host], suspends until a signal arrives, then tears the mode down. */
class ActionModeSuspendBlock(private val host: ActionModeHolder, private val block: ActionBlock) {
    suspend operator fun invoke() {
        val menu = host.menuLazy
        val view: View = host.view
        val signal = ActionModeHolder.SignalChannel(); var callback: OpaqueMarker =
        ActionModeHolder.MenuPopulator(
            signal,
            LazyDataSupplier(host, block, 0),
            LazyDataSupplier(host, block, 1),
            view
        )
        // A null result from the transform keeps the original callback.
        host.onSelectionChanged?.also { transform ->
            (transform(callback) as OpaqueMarker?)?.also { callback = it }
        }

        // On the view's looper, a null startActionMode result returns at once, skipping both the
        // wait and the cleanup below.
        if (Looper.myLooper() != view.handler?.looper) {
            val pendingState = host.pendingState
                ?: ActionModeRunnable(host, callback, signal, 0).also {
                    host.pendingState = it
                }
            view.post(pendingState)
        } else {
            (view.startActionMode(ActionCallback(callback), ActionMode.TYPE_FLOATING) ?:
                return).also { host.actionMode = it }
        }

        try {
            signal.events.receive()
        } finally {
            menu.release()
            val looper = Looper.myLooper()
            val handler = view.handler
            if (looper != handler?.looper) {
                val hideRunnable = host.hideRunnable ?: ActionModeTask(host, 2).also {
                    host.hideRunnable = it
                }
                view.post(hideRunnable)
            } else {
                host.actionMode?.finish()
            }
            // Drops a still-queued start runnable, so no mode is started after cleanup.
            host.pendingState?.also { view.removeCallbacks(it) }
            host.actionMode = null
        }
    }
}
