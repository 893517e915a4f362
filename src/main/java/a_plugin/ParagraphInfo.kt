/*
 * Converts between whole-text and per-paragraph coordinates. The offset helpers shift rectangles
 * vertically by top, and the index helpers clamp by startIndex and endIndex or shift by
 * startIndex.
 */
package a_plugin

data class ParagraphInfo(
    val paragraph: Paragraph,
    val startIndex: Int,
    val endIndex: Int,
    val startLineIndex: Int = -1,
    val endLineIndex: Int = -1,
    val top: Float = -1.0f,
    val bottom: Float = -1.0f
) {
    fun applyTopOffset(rect: OffsetRect): OffsetRect = rect.translate(Offset2(0.0f, top))
    fun applyInverseTopOffset(rect: OffsetRect): OffsetRect = rect.translate(Offset2(0.0f, -top))

    /**
     * With startIndex 10 and endIndex 20, index 25 clamps to 20 and gives local index 10.
     */
    fun toLocalIndex(index: Int): Int = index.coerceIn(startIndex, endIndex) - startIndex
    fun mapRange(range: Long, clampToEndIndex: Boolean): Long {
        if (clampToEndIndex) {
            val unspecifiedRange = unspecifiedRange
            if (equalsRange(range, unspecifiedRange)) {
                return unspecifiedRange
            }
        }
        val newMin: Int = startIndex
        // The start is in the high 32 bits and the end in the low 32, so startIndex 10 turns the
        // range (2, 5) into (12, 15).
        return Checks2.packTextRange(
                newMin + (range shr 32).toInt(),
                newMin + (range and 0xffffffffL).toInt()
        )
    }
}
