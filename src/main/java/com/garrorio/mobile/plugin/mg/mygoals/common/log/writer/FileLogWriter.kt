/*
 * Writes log messages that pass the severity threshold to a text file for each day, keeping one
 * writer open and opening a new one when the date changes. Each write formats the message with
 * LogWriter.toString, appends it as UTF-8 and flushes at once. Before a file is opened, the oldest
 * files by modification time are removed so that the directory keeps to settings.maxFileCount.
 * configure replaces the settings and the threshold. write is synchronized and reports its
 * failures through AppLogger.warn instead of throwing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log.writer

import a_plugin.AppLogger

import android.content.Context

import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogMessage
import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSettings
import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSeverity
import com.garrorio.mobile.plugin.mg.mygoals.common.log.date.DateTime
import com.garrorio.mobile.plugin.mg.mygoals.common.log.error.ErrorUtils
import com.garrorio.mobile.plugin.mg.mygoals.common.log.io.IOUtils

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer

import kotlin.text.Charsets

/**
 * Appends messages to a daily file "Log_yyyy-MM-dd.txt" under filesDir/logs. init must run before
 * the first write; until then writes fail and are reported through AppLogger.warn.
 */
class FileLogWriter : LogWriter {

    /*=========================================================*
     * variables
     *=========================================================*/

    private var settings = LogSettings()

    /**
     * INFO is the threshold until configure is called.
     */
    private var maxSeverity = LogSeverity.INFO
    private var dir: File? = null

    /**
     * Holds the date of the open writer. It starts at 0, so the first write takes the date-change
     * branch; closing the null writer there does nothing.
     */
    private var date = 0
    private var writer: Writer? = null


    /*=========================================================*
    * functions
    *=========================================================*/

    /*=========================================================*
     * instance
     *=========================================================*/

    companion object {
        val instance = FileLogWriter()
    }

    /**
     * The name comes from the current time, not from the message's timestamp.
     */
    private fun getLogFile(dir: File): File {
        return File(
            dir, "Log_" + DateTime.now().format("yyyy-MM-dd") + ".txt"
        )
    }

    private fun getLogFileDirectory(): File {
        // Only init sets dir, so a write before init throws here, and write catches it.
        val dir = dir ?: throw IllegalStateException("FileLogWriter not configured.")
        dir.mkdirs()
        return dir
    }

    private fun getLogFileWriter(): Writer {
        val logFileDirectory = getLogFileDirectory()
        // A null listing counts as an empty directory. Sorting puts the oldest file first, so the
        // loop below deletes from the oldest.
        val logFiles = (logFileDirectory.listFiles() ?: emptyArray())
            .sortedWith(Comparator(IOUtils.COMPARATOR_FILE_BY_DATE))
            .toTypedArray()

        // oldest files are removed first so that a new file fits within maxFileCount
        val maxFileCount = settings.maxFileCount
        if (logFiles.size >= maxFileCount) {

            // Makes room for one more file unless today's file already exists. With 5 files and
            // maxFileCount 5, the oldest file is removed, leaving 4 plus the new one.
            val numFilesToRemove = logFiles.size + (if (getLogFile(logFileDirectory).exists()) 0 else 1) - maxFileCount

            for (i in 0 until numFilesToRemove) {
                val fileToRemove = logFiles[i]
                // A file that cannot be deleted is only reported, so the file count may stay above
                // the limit.
                if (!fileToRemove.delete()) {
                    AppLogger.warn("Can't delete log file ${fileToRemove.canonicalPath}.", tag = "Log", throwable = null)
                }
            }
        }

        val logFile = getLogFile(logFileDirectory)
        // Append mode lets a writer reopened on the same day continue the same file.
        val stream = FileOutputStream(logFile, true)
        val outputWriter = OutputStreamWriter(stream, Charsets.UTF_8)

        return outputWriter
    }

    private fun getLogFileWriter(date: Int): Writer {

        var writer = this.writer

        // The old writer is closed only when the date passed in differs from the stored one.
        // Otherwise the open writer is reused.
        if (date != this.date) { //-- INFO: close on date change
            IOUtils.close(writer)
            this.date = date
            writer = null
        }

        return if (writer == null) {
            val newWriter = getLogFileWriter()
            this.writer = newWriter
            newWriter
        } else {
            writer
        }
    }

    override fun configure(settings: LogSettings) {
        this.settings = settings
        this.maxSeverity = settings.maxSeverity
    }

    //region file
    fun init(context: Context) {
        // The directory is only recorded here. It is created later, by mkdirs, when the first file
        // is opened.
        this.dir = File(context.filesDir, "logs")
    }
    //endregion file

    @Synchronized
    override fun write(
        timestamp: Long,
        tag: String,
        severity: LogSeverity,
        message: Any?,
        args: Array<out Any?>
    ) {
        try {
            // A message filtered out here returns before any file is touched.
            if (!severity.isEnabled(maxSeverity)) {
                return
            }

            // message and tag given
            val logMessage = LogMessage(timestamp, tag, severity, message, args)

            val now = DateTime.now()
            val writer = getLogFileWriter(now.date)

            // toString trims its result, so the newline that ends each entry is added here.
            // Flushing each time lets entries reach the file even though the writer stays open.
            writer.write("${LogWriter.toString(logMessage)}\n")
            writer.flush()
        } catch (t: Throwable) {
            AppLogger.warn(ErrorUtils.getMessage(t), tag = "Log", throwable = t)
        }
    }

}
