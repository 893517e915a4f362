/*
 * Adapts a byte source to java.io.InputStream, casting it by mode on every call. In buffered mode
 * each read drains the in-memory buffer and refills it from upstream with up to 8192 bytes only
 * when it is empty, returning -1 once upstream is exhausted. Close reaches the source only in
 * buffered mode and does nothing in mode 0.
 */
package a_plugin

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

// Mode 0 reads straight from a buffer, any other mode from a buffered source.
class SourceInputStream(val source: ByteSource, val mode: Int) : InputStream() {

    override fun read(): Int {
        when (mode) {
            0 -> {
                val buffer = source as SegmentBuffer
                // Masking with 0xff maps bytes to 0..255, which keeps -1 free for end of stream. A
                // byte of -1 reads as 255.
                return if (buffer.size > 0L) buffer.readByte().toInt() and 0xff else -1
            }
            else -> {
                val src = source as BufferedByteSource
                val buffer = src.buffer
                // The closed check runs before any refill, so a closed source throws even when
                // bytes are still buffered.
                if (src.closed) throw IOException("closed")
                // Upstream returning -1 on an empty buffer signals end of stream.
                return if (buffer.size == 0L && src.upstream.read(buffer, 8192L) == -1L) -1 else buffer.readByte().toInt() and 0xff
            }
        }
    }

    override fun read(data: ByteArray, offset: Int, byteCount: Int): Int {
        when (mode) {
            // Delegates to the buffer's own read with no extra checks at this level.
            0 -> return (source as SegmentBuffer).read(data, offset, byteCount)
            else -> {
                val src = source as BufferedByteSource
                val buffer = src.buffer
                if (src.closed) throw IOException("closed")
                // Bounds are checked before any upstream read, so bad arguments fail without
                // consuming data.
                RangeChecks.checkOffsetAndCount(data.size.toLong(), offset.toLong(), byteCount.toLong())
                // Returns at most what the buffer holds after one optional refill, so the count
                // can be shorter than byteCount.
                return if (buffer.size == 0L && src.upstream.read(buffer, 8192L) == -1L) -1 else buffer.read(data, offset, byteCount)
            }
        }
    }

    override fun transferTo(out: OutputStream): Long {
        when (mode) {
            1 -> {
                val src = source as BufferedByteSource
                val buffer = src.buffer
                if (src.closed) throw IOException("closed")
                var writtenBytes = 0L
                // Repeats until the buffer is empty and upstream reports end of stream.
                while (buffer.size != 0L || src.upstream.read(buffer, 8192L) != -1L) {
                    var lastPosition: Long = buffer.size
                    // Counts the whole buffered amount first, then writes it out segment by
                    // segment.
                    writtenBytes += lastPosition

                    RangeChecks.checkOffsetAndCount(buffer.size, 0L, lastPosition)
                    var segment = buffer.head

                    // Walk through each segment and write it to the output stream.
                    while (lastPosition > 0L) {
                        // Writes the smaller of what remains and the segment's unread span. For
                        // example, 10000 bytes across segments holding 8192 and 1808 unread bytes
                        // take two writes.
                        val segmentSize = minOf(lastPosition, (segment!!.limit - segment.pos).toLong()).toInt()
                        out.write(segment.data, segment.pos, segmentSize)

                        segment.pos += segmentSize
                        buffer.size -= segmentSize.toLong()
                        lastPosition -= segmentSize.toLong()

                        // A fully read segment is unlinked, the head moves to the next segment,
                        // and the spent segment is recycled.
                        if (segment.pos == segment.limit) {
                            val next = segment.pop()
                            buffer.head = next
                            SegmentRecycler.recycle(segment)
                            segment = next
                        }
                    }
                }
                return writtenBytes
            }
            else -> return super.transferTo(out)
        }
    }

    override fun available(): Int {
        val min = when (mode) {
            // Sizes are clamped to Int.MAX_VALUE before the cast, so a large buffer cannot turn
            // negative.
            0 -> minOf((source as SegmentBuffer).size, Int.MAX_VALUE.toLong())
            else -> {
                val src = source as BufferedByteSource
                if (src.closed) throw IOException("closed")
                // Reports only bytes already buffered and never reads upstream.
                minOf(src.buffer.size, Int.MAX_VALUE.toLong())
            }
        }
        return min.toInt()
    }

    override fun close() {
        when (mode) {
            0 -> {}
            else -> (source as BufferedByteSource).close()
        }
    }

    override fun toString() = "$source.inputStream()"
}
