/*
 * Runnable for an AndroidComposeView with two jobs chosen by index: index 0 drains the view's
 * queued actions inside a trace section, and any other index clears g1 and hands the stored
 * hover-exit event Y0 to H.
 */
package a_plugin

import android.os.Trace
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView

class OwnerRunnable(
    val view: AndroidComposeView,
    val index: Int,
) : Runnable {
    override fun run() {
        if (index == 0) {
            Trace.beginSection("AndroidOwner:outOfFrameExecutor")
            // The loop checks for emptiness on every pass, so actions queued while it runs are
            // also executed. finally closes the trace section even if an action throws.
            try {
                // Run the queued actions, newest first.
                while (!view.L.isEmpty()) {
                    (view.L.removeLast() as Function0<*>).invoke()
                }
            } finally {
                Trace.endSection()
            }
            return
        }
        view.g1 = false
        val event: MotionEvent = view.Y0!!
        // Y0 must be non-null (!! throws otherwise) and must be an ACTION_HOVER_EXIT, which is
        // action code 10.
        if (event.actionMasked != 10) {
            throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }
        view.H(event)
    }
}
