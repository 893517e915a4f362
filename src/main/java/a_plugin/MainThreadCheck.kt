package a_plugin

import android.annotation.SuppressLint
import android.os.Looper

/**
 * The NewApi lint check is suppressed for Looper.isCurrentThread.
 */
@SuppressLint("NewApi")
class MainThreadCheck : () -> Boolean {

    // True when called off the main thread.
    override fun invoke(): Boolean = Looper.getMainLooper().isCurrentThread.not()
}
