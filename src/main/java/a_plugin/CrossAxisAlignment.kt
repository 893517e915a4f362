/*
 * Works out where a child sits on the cross axis in one of three ways: a horizontal alignment that
 * honours layout direction, a vertical alignment that ignores it, or an offset read from the
 * child's alignment line. Every variant takes the same arguments, and only the line-based one
 * gives a non-null alignmentLine.
 */
package a_plugin

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.v

/**
 * Positions a child on the cross axis.
 */
internal sealed class CrossAxisAlignment {

    abstract fun position(
        totalSize: Int,
        childSize: Int,
        layoutDirection: ContentDirection,
        placeable: v,
        placeableSize: Int,
    ): Int

    /**
     * Null here; only the line-based variant overrides it.
     */
    open fun alignmentLine(placeable: v): Int? = null

    companion object

    internal data class HorizontalCrossAxisAlignment(val horizontal: HorizontalAlignment) : CrossAxisAlignment() {
        override fun position(
            totalSize: Int,
            childSize: Int,
            layoutDirection: ContentDirection,
            placeable: v,
            placeableSize: Int,
        ): Int = horizontal.align(childSize, totalSize, layoutDirection)
    }

    internal data class VerticalCrossAxisAlignment(val vertical: VerticalAlignment) : CrossAxisAlignment() {
        override fun position(
            totalSize: Int,
            childSize: Int,
            layoutDirection: ContentDirection,
            placeable: v,
            placeableSize: Int,
        ): Int = (vertical as Alignment.Vertical).align(childSize, totalSize)
    }

    internal class AlignmentLineCrossAxisAlignment(val alignmentLineProvider: AlignmentLineSource) : CrossAxisAlignment() {
        override fun position(
            totalSize: Int,
            childSize: Int,
            layoutDirection: ContentDirection,
            placeable: v,
            placeableSize: Int,
        ): Int {
            val line = alignmentLineProvider.calculateAlignmentLinePosition(placeable)
            // Int.MIN_VALUE means the child has no such line, so the offset falls back to 0.
            return if (line != Int.MIN_VALUE) {
                val lineSize = placeableSize - line
                if (layoutDirection == ContentDirection.Rtl) {
                    // Mirrored for right-to-left: totalSize 100, childSize 40 and lineSize 10 give
                    // 50.
                    totalSize - childSize - lineSize
                } else {
                    lineSize
                }
            } else {
                0
            }
        }

        override fun alignmentLine(placeable: v): Int? =
            alignmentLineProvider.calculateAlignmentLinePosition(placeable)
    }
}
