/*
 * Offers file and resource helpers for the log writers. A comparator orders files by last-modified
 * time, oldest first; a null file counts as time 0. A close routine flushes and then closes any
 * object, and it returns the failure instead of throwing it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log.io

import java.io.Closeable
import java.io.File
import java.io.Flushable

object IOUtils {

    /*=========================================================*
     * file-specific
     *=========================================================*/

    val COMPARATOR_FILE_BY_DATE: (File?, File?) -> Int =
        { f1, f2 ->
            (f1?.lastModified() ?: 0L).compareTo(f2?.lastModified() ?: 0L)
        }

    /*=========================================================*
     * closing
     *=========================================================*/

    fun close(obj: Any?): Throwable? {
        // A null object is not touched, and null is returned.
        if (obj == null) return null
        var flushError: Throwable? = null
        // Flushing comes first so that buffered data reaches its target before the close. A flush
        // failure is kept rather than thrown, so the close still runs.
        if (obj is Flushable) try {

            obj.flush()
        } catch (e: Throwable) {
            flushError = e
        }
        try {
            if (obj is Closeable) {

                obj.close()

                return flushError
            } else if (obj is AutoCloseable) {

                obj.close()

                return flushError
            }
        } catch (e: Throwable) {
            // A failing close returns its own error, which replaces any flush error kept earlier.
            return e
        }
        // An object that is neither Closeable nor AutoCloseable is only flushed.
        return flushError
    }

}
