/*
 * Serves an optional buffered source and fixed metadata as a ReadableSource. Both close and source
 * are synchronized on the instance.
 */
package a_plugin

import java.io.File

class SnapshotFileSource(
    val bufferedSource: SourceBuffer?,
    val fileProvider: Function0<File>,
    val sourceOptions: ReadableSource.Metadata
) : ReadableSource(null) {

    var closed = false

    @Synchronized
    override fun close() {
        // The flag is set before the buffer is closed, so source() refuses even if closing fails
        // quietly.
        closed = true
        bufferedSource?.let { Closeables.closeQuietly(it) }
    }

    @Synchronized
    override fun source(): SourceBuffer {
        // Any call after close throws IllegalStateException, however many times close was called.
        if (closed) throw IllegalStateException("closed")
        val source = bufferedSource
        if (source == null) {
            // Without a buffered source this fails with a NullPointerException.
            val fileAccess = FileAccess.DEFAULT
            fileAccess.openSource(null!!)
        }
        return source
    }

    override fun metadata(): ReadableSource.Metadata = sourceOptions
}
