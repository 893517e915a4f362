/*
 * Sets up file logging once: it initializes the shared file writer with the context, attaches it
 * to the shared default writer and logs the outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

import android.content.Context
import a_plugin.Logger2
import com.garrorio.mobile.plugin.mg.mygoals.common.log.error.ErrorUtils
import com.garrorio.mobile.plugin.mg.mygoals.common.log.writer.DefaultLogWriter
import com.garrorio.mobile.plugin.mg.mygoals.common.log.writer.FileLogWriter

object AndroidLoggers {
    // Only the first call sets up logging
    private var init: Boolean = true

    public fun init(context: Context): Unit {
        if (!this.init) { return }
        // The flag is cleared before the try, so a call that throws still counts and later calls
        // return at once.
        this.init = false
        try {
            Logger2.log(6, "Initializing logging ...")
            FileLogWriter.Companion.instance.init(context)
            DefaultLogWriter.Companion.instance.addLogWriter(FileLogWriter.Companion.instance)
            DefLogger.i("Logging successfully initialized.")
        } catch (t: Throwable) {
            Logger2.warn("Can't initialize logging: " + ErrorUtils.getMessage(t), "Log", t)
        }
    }
}
