/*
 * Searches a buffered source for bytes between startPos and to, reading 8192-byte chunks from the
 * underlying source until a match is found, the range is used up or the source ends; -1 means not
 * found.
 */
package a_plugin

internal fun BufferingSource.indexOf(bytes: ByteString, from: Int, to: Long): Long {
    RangeChecks.checkOffsetAndCount(bytes.size(), 0, from.toLong())
    val buffer: Buffer = this.buffer
    check(!closed) { "closed" }
    var startPos: Long = 0
    while (true) {
        val index = StatusCodeChecks.indexOf(
            this.buffer,
            bytes,
            startPos,
            to,
            from
        )
        if (index != -1L) {
            return index
        }
        val endPos = buffer.size - from.toLong() + 1
        if (endPos >= to) {
            return -1L
        }
        if (buffer.size >= to) {
            val firstPos = Math.max(1L, buffer.size - to + 1).toInt()
            val lastPos = Math.min(from.toLong(), buffer.size - startPos + 1).toInt() - 1
            if (firstPos > lastPos) {
                return -1L
            }
            for (pos in lastPos downTo firstPos) {
                if (buffer.rangeEquals(
                        pos, bytes, buffer
                            .size - pos)
                ) {
                    break
                }
                if (pos == firstPos) return -1L
            }
        }
        if (source.read(buffer, 8192L) == -1L) {
            break
        }
        // Example: 100 buffered bytes with from = 4 give endPos 97, so the next pass starts at 97;
        // once endPos reaches to, the search stops with -1.
        startPos = Math.max(startPos, endPos)
    }
    return -1L
}
