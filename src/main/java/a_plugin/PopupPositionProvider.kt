/*
 * Places a popup beside an anchor by trying three candidate placements per axis in order and
 * keeping the first that fits the window; the third is taken if none fits. The first two align to
 * the anchor, and the third aligns to the window side nearest the anchor's centre. The packed
 * position is reported to onPositionChanged before it is returned.
 */
package a_plugin

import androidx.compose.ui.Alignment

/**
 * Calculates the position of a popup.
 */
class PopupPositionProvider(
    density: ScreenDensity,
    val offset: Int,
    val selectedString: ValueState<*>? = null,
    verticalMargin: Int = density.roundToPx_0680j_4(androidx.compose.material3.q0.a),
    val onPositionChanged: (PixelBounds, PixelBounds) -> Unit = DefaultPositionCallback(2),
) : PositionProvider {

    val leftAlignment = AnchorAlignedX(Alignment.start, Alignment.start, 0)
    val rightAlignment = AnchorAlignedX(Alignment.end, Alignment.end, 0)
    val topAlignment = WindowAlignedX(AbsoluteAlignments.left, 0)
    val bottomAlignment = WindowAlignedX(AbsoluteAlignments.right, 0)
    val horizontalArrangement = AnchorAlignedY(Alignment.top, Alignment.bottom, 0)
    val reversedHorizontalArrangement = AnchorAlignedY(Alignment.bottom, Alignment.top, 0)
    val verticalOffsetStart = WindowAlignedY(Alignment.top, verticalMargin)
    val verticalOffsetEnd = WindowAlignedY(Alignment.bottom, verticalMargin)

    /**
     * Sizes and offsets are packed into a [Long]: the upper 32 bits hold x or width,
     * the lower 32 bits hold y or height.
     */
    override fun calculatePosition_llwVHH4(
        anchorBounds: PixelBounds,
        windowSize: Long,
        layoutDirection: DirectionMode,
        popupContentSize: Long,
    ): Long {
        // Reads the state value; the result is not used
        selectedString?.value

        // The window height is extended by the offset
        val windowWidth = (windowSize shr 32).toInt()
        // Example: width 1080, height 2000 and offset 48 give height 2048 with the width
        // unchanged. Masking the low half keeps a negative sum from spilling into the width bits.
        val adjustedWindowSize = (windowWidth.toLong() shl 32) or
            (((windowSize and 0xffffffffL).toInt() + offset).toLong() and 0xffffffffL)

        val xPositions = listOf<HorizontalPlacement>(
            leftAlignment,
            rightAlignment,
            if ((anchorBounds.center() shr 32).toInt() < windowWidth / 2) topAlignment else bottomAlignment
        )
        var x = 0
        for (index in xPositions.indices) {
            val popupWidth = (popupContentSize shr 32).toInt()
            val caSandwichBarPosition = xPositions[index].positionX(anchorBounds, adjustedWindowSize, popupWidth, layoutDirection)
            // A candidate fits when it starts at 0 or later and ends within windowWidth. Example:
            // a popup 300 wide at 900 in a 1080-wide window ends at 1200 and is rejected.
            if (index == xPositions.lastIndex || (caSandwichBarPosition >= 0 && popupWidth + caSandwichBarPosition <= windowWidth)) {
                x = caSandwichBarPosition
                break
            }
        }

        val windowHeight = (adjustedWindowSize and 0xffffffffL).toInt()
        val yPositions = listOf<VerticalPlacement>(
            horizontalArrangement,
            reversedHorizontalArrangement,
            if ((anchorBounds.center() and 0xffffffffL).toInt() < windowHeight / 2) verticalOffsetStart else verticalOffsetEnd
        )
        var tempY = 0
        for (index in yPositions.indices) {
            val popupHeight = (popupContentSize and 0xffffffffL).toInt()
            val caSandwichBarPosition = yPositions[index].positionY(anchorBounds, adjustedWindowSize, popupHeight)
            // Height fit is checked against the offset-adjusted windowHeight, so a positive offset
            // lets the popup reach that far past the passed height.
            if (index == yPositions.lastIndex || (caSandwichBarPosition >= 0 && popupHeight + caSandwichBarPosition <= windowHeight)) {
                tempY = caSandwichBarPosition
                break
            }
        }
        // y is masked so a negative value does not overwrite the x bits.
        val position = (x.toLong() shl 32) or (tempY.toLong() and 0xffffffffL)
        // The anchor is passed along with popup bounds built from this position and the content
        // size.
        onPositionChanged(anchorBounds, BoundsFactory.fromOffsetAndSize(position, popupContentSize))
        return position
    }
}
