/*
 * Reads ahead from the buffer of a buffered source by copying bytes from position pos, leaving the
 * source's own data in place. It records the buffer's head segment and that segment's read
 * position, so the next read fails if the upstream reads in the meantime.
 */
package a_plugin

/**
 * A [Source] that reads ahead in the buffer of [upstream] without consuming it.
 * Reading fails once [upstream] has been read in the meantime.
 */
class PeekSource(val upstream: BufferedSource) : Source {
    val buffer: Buffer2 = upstream.buffer()
    var expectedSegment: Segment? = buffer.head
    var expectedSegmentPos: Int = expectedSegment?.pos ?: -1
    var pos: Long = 0L
    var closed: Boolean = false

    override fun close() {
        closed = true
    }

    override fun read(sink: Buffer2, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        val expectedSegment = expectedSegment
        val buffer = buffer
        // Passes while no segment is recorded yet, or the head and its position are unchanged.
        check(
            expectedSegment == null ||
                    (expectedSegment === buffer.head && expectedSegmentPos == buffer.head!!.pos)
        ) { "Peek source is invalid because upstream source was used" }
        if (byteCount == 0L) return 0L
        // Asks for pos + 1 bytes so at least one unpeeked byte exists, and returns -1 when the
        // upstream has no more.
        if (!upstream.request(pos + 1)) return -1L
        // An empty buffer at construction leaves no segment recorded, so it is recorded after the
        // first fill.
        if (this.expectedSegment == null && buffer.head != null) {
            this.expectedSegment = buffer.head
            expectedSegmentPos = buffer.head!!.pos
        }
        // With 10 bytes buffered, pos 4 and byteCount 100, this copies 6.
        val toCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun timeout(): Timeout {
        return upstream.timeout()
    }
}
