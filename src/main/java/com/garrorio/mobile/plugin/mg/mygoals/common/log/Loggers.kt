/*
 * Keeps one Logger per tag, created on first request, and pushes settings to each cached logger's
 * writer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

import a_plugin.Logger2
import com.garrorio.mobile.plugin.mg.mygoals.common.log.error.ErrorUtils
import com.garrorio.mobile.plugin.mg.mygoals.common.log.writer.DefaultLogWriter
import com.garrorio.mobile.plugin.mg.mygoals.common.log.writer.LogWriter

object Loggers {
    private val loggers = mutableMapOf<String, Logger>()

    /**
     * A null tag falls back to defaultTag, so getLogger() and getLogger(defaultTag) return the
     * same instance.
     */
    private fun getTag(tag: String?): String = if (tag != null)
        tag else defaultTag

    fun configure(settings: LogSettings) {
        for (logger in loggers.values) {
            try {
                logger.writer.configure(settings)
            } catch (t: Throwable) {
                val name = logger::class.qualifiedName
                Logger2.warn("Can't configure " + name + ": " + ErrorUtils.getMessage(t), "Log", t)
            }
        }
    }

    val defaultLogWriter: LogWriter get() = DefaultLogWriter.Companion.instance

    val defaultTag: String get() = "MobilePlatformCore"

    fun getLogger(tag: String? = null, writer: LogWriter? = null): Logger {
        val tagName = getTag(tag)
        // The writer argument only counts when the tag is new; a later call with another writer
        // still returns the first logger and its writer.
        val logger = loggers.getOrPut(tagName) {
            Logger(tagName, writer ?: defaultLogWriter)
        }
        return logger
    }
}
