/*
 * Shares one file handle among many positioned readers and releases the underlying resources only
 * after the handle itself and every stream opened from it are closed. The counter and the closed
 * flags change only under the shared lock, while releaseResources runs outside it. Whichever close
 * call, on the handle or on a stream, leaves the count at zero with the handle closed triggers the
 * release exactly once.
 */
package a_plugin

import java.io.Closeable
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A file whose resources are reference counted: they are released once the handle is closed
 * and every source opened with [openStream] has been closed as well.
 */
abstract class ReferenceCountedFile(readWrite: Boolean) : Closeable {
    /**
     * Once set, it stays true; openStream and size then fail, and close returns at once.
     */
    @JvmField
    var closed = false

    /**
     * Counts streams that have been opened and not yet closed.
     */
    @JvmField
    var openStreamCount = 0

    @JvmField
    val lock = ReentrantLock()

    /**
     * Reads up to [bufferSize] bytes at file offset [source] into [array], starting at [arrayOffset].
     * Returns the number of bytes read, or -1 if the end of the file has been reached.
     */
    abstract fun readAt(
        source: Long,
        array: ByteArray,
        arrayOffset: Int,
        bufferSize: Int
    ): Int

    @Throws(IOException::class)
    abstract fun computeSize(): Long

    /**
     * The count is raised under the lock, so a concurrent close cannot release resources while
     * this stream is being created.
     */
    fun openStream(fileOffset: Long): PositionedSource {
        lock.withLock {
            check(!closed) { "closed" }
            openStreamCount++
        }

        return PositionedSource(fileHandle = this, position = fileOffset)
    }

    @Throws(IOException::class)
    override fun close() {
        lock.withLock {
            if (closed) return
            closed = true

            // With streams still open, the release is left to the last stream's close.
            if (openStreamCount != 0) return
        }

        // Called outside the lock, so releasing resources does not block other threads that are
        // waiting on it.
        releaseResources()
    }

    @Throws(IOException::class)
    abstract fun releaseResources()

    @Throws(IOException::class)
    fun size(): Long {
        lock.withLock {
            check(!closed) { "closed" }
        }

        return computeSize()
    }

    /**
     * Tracks its own read position, so several streams over one handle read independently.
     */
    class PositionedSource(
        @JvmField val fileHandle: ReferenceCountedFile,
        @JvmField var position: Long
    ) : ByteSource {
        @JvmField
        var closed: Boolean = false

        @Throws(IOException::class)
        override fun close() {
            if (closed) return
            closed = true

            val handle = fileHandle
            handle.lock.withLock {
                // A second close of the same stream returns earlier, so it never lowers the count
                // twice.
                if (--handle.openStreamCount != 0 || !handle.closed) return
            }

            handle.releaseResources()
        }

        override fun read(sink: SegmentedBuffer, byteCount: Long): Long {
            check(!closed) { "closed" }

            val startPosition = position
            val handle = fileHandle
            if (byteCount < 0L) {
                val message = MessageFormatter.prefixed(byteCount, "byteCount < 0: ")
                throw IllegalArgumentException(message.toString())
            }
            val endPosition = byteCount + startPosition

            var pos = startPosition
            var endOfFile = false
            // Fills the writable segments one at a time, each read capped by both the bytes still
            // wanted and the room left in the segment.
            while (pos < endPosition) {
                val buffer = sink.writableSegment(1)
                val limit = buffer.limit
                // A segment holds at most 8192 bytes.
                val bytesRead = handle.readAt(
                    pos,
                    buffer.data,
                    limit,
                    minOf(endPosition - pos, (8192 - limit).toLong()).toInt()
                )
                if (bytesRead == -1) {
                    // An empty segment taken only for this read is popped and recycled, so no
                    // empty segment is left in the sink.
                    if (buffer.pos == buffer.limit) {
                        sink.head = buffer.pop()
                        SegmentRecycler.recycle(buffer)
                    }
                    // -1 means end of file only when nothing was read in this call. Example: a
                    // 5000-byte file, position 100 and byteCount 10000 returns 4900, and the next
                    // call returns -1.
                    endOfFile = startPosition == pos
                    break
                }
                buffer.limit += bytesRead
                pos += bytesRead
                sink.size += bytesRead
            }

            val result = if (endOfFile) -1L else pos - startPosition

            // The position moves only by bytes actually read, never on -1.
            if (result != -1L) position += result

            return result
        }

        override fun timeout(): ReadTimeout = ReadTimeout.NONE
    }
}
