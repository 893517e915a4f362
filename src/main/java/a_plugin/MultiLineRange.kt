package a_plugin

/**
 * Line limits for a multi-line text field.
 *
 * @param minHeightInLines The minimum height in number of lines.
 * @param maxHeightInLines The maximum height in number of lines.
 */
class MultiLineRange(
    val minHeightInLines: Int = 1,
    val maxHeightInLines: Int = Int.MAX_VALUE
) : MinMax {

    /**
     * Rejects a minimum below 1 or above the maximum, e.g. (0, 5) or (3, 2). The defaults (1,
     * Int.MAX_VALUE) pass.
     */
    init {
        if (minHeightInLines !in 1..maxHeightInLines) {
            Logger7.reportInvalidArgument(
                "Expected 1 ≤ minHeightInLines ≤ maxHeightInLines, were " +
                        "$minHeightInLines, $maxHeightInLines"
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Compares exact classes, so a subclass instance never equals a MultiLineRange.
        if (MultiLineRange::class.java != other.javaClass) return false
        other as MultiLineRange
        if (minHeightInLines != other.minHeightInLines) return false
        return maxHeightInLines == other.maxHeightInLines
    }

    /**
     * For example, (2, 5) hashes to 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int = minHeightInLines * 31 + maxHeightInLines

    override fun toString(): String =
        "MultiLine(minHeightInLines=$minHeightInLines, maxHeightInLines=$maxHeightInLines)"
}
