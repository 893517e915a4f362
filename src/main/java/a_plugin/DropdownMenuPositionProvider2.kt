package a_plugin

/**
 * Properly positions the dropdown
 * @param contentOffset Additional offset.
 * @param density The density.
 * @param onPositionCalculated Optional callback to observe the calculated position
 */
internal class DropdownMenuPositionProvider2(
    private val contentOffset: DpOffset,
    private val density: Density,
    private val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit = { _, _ -> }
) : PositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The min margin above and below the menu, relative to the screen.
        val VerticalMargin = with(density) { MinimumInteractiveComponentSize.roundToPx() }

        val contentOffsetX = with(density) {
            // In RTL the x offset is negated, so it mirrors the LTR placement.
            contentOffset.x.roundToPx() * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1)
        }
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }

        // Compute horizontal position.
        val toRight = anchorBounds.left + contentOffsetX
        // Aligns the menu's right edge with the anchor's right edge.
        val toLeft = anchorBounds.right - popupContentSize.width + contentOffsetX
        val toDisplayRight = windowSize.width - popupContentSize.width

        // Candidates are tried in order, and the first that lies fully inside the window wins.
        // Otherwise toLeft is used even if it overflows. Example: window 1000, menu 300, anchor
        // 800..900, offset 0: toRight gives 800, which ends at 1100 and fails. toLeft gives 600,
        // which fits.
        val horizontalPosition = when (layoutDirection) {
            // Compute horizontal position for LTR.
            LayoutDirection.Ltr -> {
                sequenceOf(
                    toRight,
                    toLeft,
                    // If the anchor gets outside of the window on the left, we want to position
                    // toDisplayLeft for proximity to the anchor. Otherwise, toDisplayRight.
                    if (anchorBounds.left < 0) 0 else toDisplayRight
                )
            }

            // Compute horizontal position for RTL.
            LayoutDirection.Rtl -> {
                sequenceOf(
                    toLeft,
                    toRight,
                    // If the anchor gets outside of the window on the right, we want to position
                    // toDisplayRight for proximity to the anchor. Otherwise, toDisplayLeft.
                    if (anchorBounds.right <= windowSize.width) 0 else toDisplayRight
                )
            }
        }.firstOrNull { it >= 0 && it + popupContentSize.width <= windowSize.width }
            ?: toLeft // Use left or right alignment if there is no fit to preserve size.

        // Compute vertical position.
        val toBottom = maxOf(anchorBounds.bottom + contentOffsetY, VerticalMargin)
        val toTop = anchorBounds.top - popupContentSize.height + contentOffsetY
        val toCenter = anchorBounds.top - popupContentSize.height / 2 + contentOffsetY
        // Places the menu so its bottom sits VerticalMargin above the window bottom.
        val toDisplayBottom = windowSize.height - VerticalMargin - popupContentSize.height
        // Order matters: below the anchor, then above, then centred, then pinned to the bottom.
        // Each must keep VerticalMargin clear at both ends, and toTop is the fallback.
        val methods = sequenceOf(toBottom, toTop, toCenter, toDisplayBottom)
        val verticalPosition = methods.firstOrNull {
            it >= VerticalMargin &&
                    it + popupContentSize.height <= windowSize.height - VerticalMargin
        } ?: toTop

        val menuBounds = IntRect(
            horizontalPosition,
            verticalPosition,
            horizontalPosition + popupContentSize.width,
            verticalPosition + popupContentSize.height
        )
        // The callback runs on every calculation, before the offset is returned.
        onPositionCalculated(anchorBounds, menuBounds)
        return IntOffset(horizontalPosition, verticalPosition)
    }

    // The callback is part of equality. Two providers built with different lambda instances
    // compare unequal even if the other fields match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider2) return false

        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        if (onPositionCalculated != other.onPositionCalculated) return false

        return true
    }

    // Hashes the same three fields that equals compares, keeping the two consistent.
    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=$contentOffset, " +
                "density=$density, onPositionCalculated=$onPositionCalculated)"
    }
}
