package a_plugin

class IntervalStack {

    // Flat list of [start, botHalfRemovedLen, topHalfRemovedLen, ...]
    var size = 0
        private set
    /**
     * Room for 10 changes at three ints each, grown on demand.
     */
    private var entries: IntArray = IntArray(10 * 3)

    /**
     * Maps [offset] through every recorded change, in recording order when [isPrev] is true and
     * in reverse order otherwise, and returns the range covering the mapped positions.
     */
    fun computeCombinedRange(offset: Int, isPrev: Boolean): TextRange {
        var pos = offset
        var mappedPos: Int
        if (size >= 0) {
            mappedPos = offset
            if (isPrev) {
                for (i in 0 until size) {
                    val idx = i * 3
                    val overlayStart = entries[idx]
                    val botHalfRemovedLen = entries[idx + 1]
                    val topHalfRemovedLen = entries[idx + 2]
                    // Both ends of the current range are mapped, and the result spans both, so the
                    // range only widens.
                    val startRange = computeRange(pos, overlayStart, isPrev, botHalfRemovedLen, topHalfRemovedLen)
                    val endRange = computeRange(mappedPos, overlayStart, isPrev, botHalfRemovedLen, topHalfRemovedLen)
                    pos = minOf(startRange.start, endRange.start)
                    mappedPos = maxOf(startRange.end, endRange.end)
                }
            } else {
                // Walks the changes newest first, undoing them in reverse.
                for (i in size - 1 downTo 0) {
                    val idx = i * 3
                    val overlayStart = entries[idx]
                    val botHalfRemovedLen = entries[idx + 1]
                    val topHalfRemovedLen = entries[idx + 2]
                    val startRange = computeRange(pos, overlayStart, isPrev, botHalfRemovedLen, topHalfRemovedLen)
                    val endRange = computeRange(mappedPos, overlayStart, isPrev, botHalfRemovedLen, topHalfRemovedLen)
                    pos = minOf(startRange.start, endRange.start)
                    mappedPos = maxOf(startRange.end, endRange.end)
                }
            }
            return TextRange(pos, mappedPos)
        }
        return TextRange(offset, offset)
    }

    /**
     * Records that the range [replaceStart, replaceEnd) was replaced by text of length [newLen].
     */
    fun recordChange(
        replaceStart: Int,
        replaceEnd: Int,
        newLen: Int,
    ) {
        // A negative replacement length is rejected before anything is stored.
        if (newLen < 0) preconditionFailed("Expected newLen to be ≥ 0, was $newLen")
        // Swapped bounds are reordered, so oldLen is never negative.
        val start = minOf(replaceStart, replaceEnd)
        val end = maxOf(replaceStart, replaceEnd)
        val oldLen = end - start
        // A same-length change shorter than two shifts no offsets, so it is not recorded.
        if (oldLen < 2 && oldLen == newLen) return
        val entryIdx = size
        // Growth example: at 10 stored changes, newSize = max(22, 20) = 22.
        if (entryIdx + 1 > entries.size / 3) {
            val newSize = maxOf((size + 1) * 2, entries.size / 3 * 2)
            val newEntries = entries.copyOf(newSize * 3)
            entries = newEntries
        }
        entries[size * 3] = start
        entries[size * 3 + 1] = oldLen
        entries[size * 3 + 2] = newLen
        size = entryIdx + 1
    }

    companion object {
        /**
         * Maps the position [offset] through a single change that starts at [start].
         *
         * Positions before the change stay, positions after it are shifted by the difference in
         * length, and positions inside it map to the start or to the whole replacement.
         */
        fun computeRange(
            offset: Int,
            start: Int,
            isPrev: Boolean,
            botHalfRemovedLen: Int,
            topHalfRemovedLen: Int,
        ): TextRange {
            // Example with start 5, botHalfRemovedLen 3, topHalfRemovedLen 1, isPrev true: offset
            // 4 stays 4, offset 5 gives 5..5, offset 6 gives 5..6, offset 9 becomes 7.
            val sourceLen = if (isPrev) botHalfRemovedLen else topHalfRemovedLen
            val targetLen = if (isPrev) topHalfRemovedLen else botHalfRemovedLen
            val res = if (offset < start) {
                TextRange(offset, offset)
            } else if (offset == start) {
                if (sourceLen == 0) {
                    TextRange(
                        start,
                        start + targetLen
                    )
                } else {
                    TextRange(start, start)
                }
            } else if (offset < start + sourceLen) {
                if (targetLen == 0) {
                    TextRange(start, start)
                } else {
                    TextRange(
                        start,
                        (start + targetLen)
                    )
                }
            } else {
                val shifted = offset - sourceLen + targetLen
                TextRange(shifted, shifted)
            }
            return res
        }
    }
}
