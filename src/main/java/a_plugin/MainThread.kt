package a_plugin

import android.os.Handler
import android.os.Looper

/**
 * Runs block at once on the main thread, else posts it to the main looper.
 */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
