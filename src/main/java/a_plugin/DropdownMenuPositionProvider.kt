package a_plugin

/**
 * Positions a dropdown menu relative to its anchor.
 *
 * Horizontal and vertical candidate positions are tried in an order of priority. The first
 * candidate that fits into the window is used; otherwise the last candidate is taken.
 *
 * @param contentOffset Offset applied to the menu content from the anchor.
 * @param density Used to convert [contentOffset] and the default vertical margin to pixels.
 * @param verticalMargin Minimum vertical margin from the window edges that all but the last
 *   vertical candidate have to keep.
 * @param onPositionCalculated Callback with the anchor bounds and the final menu bounds.
 */
internal class DropdownMenuPositionProvider(
    private val contentOffset: DpOffset,
    private val density: Density,
    private val verticalMargin: Int = with(density) { androidx.compose.material3.q0.a.roundToPx() },
    private val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit = { _, _ -> },
) : PopupPositionProvider {
    // Left and right anchors share the horizontal offset from contentOffset.x, converted to px
    // once.
    private val leftAnchor: HorizontalAnchorAlignment

    private val rightAnchor: HorizontalAnchorAlignment

    // Non-offset alignment to the start and end edges of the window.
    private val topAnchor = HorizontalAlignmentMargin(WindowAlignments.start, 0)

    private val bottomAnchor = HorizontalAlignmentMargin(WindowAlignments.end, 0)

    // All three vertical anchors use the vertical offset from contentOffset.y.
    private val belowAnchor: VerticalAnchorAlignment
    private val aboveAnchor: VerticalAnchorAlignment
    private val centerAnchor: VerticalAnchorAlignment
    private val startOffsetter: VerticalAlignmentMargin
    private val endOffsetter: VerticalAlignmentMargin

    init {
        // Resolve the horizontal offset from dp to px
        val horizontalOffset = with(density) { contentOffset.x.roundToPx() }
        leftAnchor = HorizontalAnchorAlignment(
            menuAlignment = AlignmentConstants.left,
            anchorAlignment = AlignmentConstants.left,
            offset = horizontalOffset,
        )
        rightAnchor = HorizontalAnchorAlignment(
            menuAlignment = AlignmentConstants.right,
            anchorAlignment = AlignmentConstants.right,
            offset = horizontalOffset,
        )

        val verticalOffset = with(density) { contentOffset.y.roundToPx() }
        belowAnchor = VerticalAnchorAlignment(
            menuAlignment = AlignmentConstants.top,
            anchorAlignment = AlignmentConstants.bottom,
            offset = verticalOffset,
        )
        aboveAnchor = VerticalAnchorAlignment(
            menuAlignment = AlignmentConstants.bottom,
            anchorAlignment = AlignmentConstants.top,
            offset = verticalOffset,
        )
        // Puts the menu's vertical center on the anchor's top edge.
        centerAnchor = VerticalAnchorAlignment(
            menuAlignment = AlignmentConstants.centerVertically,
            anchorAlignment = AlignmentConstants.top,
            offset = verticalOffset,
        )
        // For shifting menu vertically into the global window
        startOffsetter = VerticalAlignmentMargin(AlignmentConstants.top, verticalMargin)
        // The margin candidates ignore contentOffset and keep verticalMargin from the top or
        // bottom window edge.
        endOffsetter = VerticalAlignmentMargin(AlignmentConstants.bottom, verticalMargin)
    }

    // Called with px values; the result is the menu's top-left corner in window coordinates.
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // List of horizontal positions in an order of priority
        val xCandidates =
            listOf(
                leftAnchor,
                rightAnchor,
                if (anchorBounds.center.x < windowSize.width / 2) topAnchor else bottomAnchor,
            )
        // Always overwritten, because the last candidate is taken without a fit check.
        var x = 0
        for (index in xCandidates.indices) {
            val xCandidate = xCandidates[index].horizontalPosition(
                anchorBounds,
                windowSize,
                popupContentSize.width,
                layoutDirection,
            )
            // A candidate fits when the whole menu width lies inside the window. With width 1080
            // and a 400 px menu, x = 700 is rejected because 1100 > 1080.
            if (index == xCandidates.lastIndex ||
                (xCandidate >= 0 && xCandidate + popupContentSize.width <= windowSize.width)
            ) {
                x = xCandidate
                break
            }
        }

        // List of vertical positions in an order of priority
        val yCandidates =
            listOf(
                belowAnchor,
                aboveAnchor,
                centerAnchor,
                if (anchorBounds.center.y < windowSize.height / 2) startOffsetter else endOffsetter,
            )
        // Always overwritten, because the last candidate is taken without a fit check.
        var y = 0
        for (index in yCandidates.indices) {
            // With window height 2000, margin 48 and a 600 px menu, y = 1500 is rejected because
            // 2100 > 1952.
            val yCandidate = yCandidates[index].verticalPosition(anchorBounds, windowSize, popupContentSize.height)
            // All but the last candidate have to keep the vertical margins
            if (index == yCandidates.lastIndex ||
                (yCandidate >= verticalMargin &&
                    yCandidate + popupContentSize.height <= windowSize.height - verticalMargin)
            ) {
                y = yCandidate
                break
            }
        }

        val menuOffset = IntOffset(x, y)
        // Gets the final bounds even when the last candidate overflows the window.
        onPositionCalculated(anchorBounds, IntRect(menuOffset, popupContentSize))

        return menuOffset
    }

    // Only constructor values are compared, because the anchors are derived from them. A newly
    // created callback lambda makes the two providers unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DropdownMenuPositionProvider) return false

        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        if (verticalMargin != other.verticalMargin) return false
        if (onPositionCalculated != other.onPositionCalculated) return false

        return true
    }

    // Uses the same four fields as equals, so equal providers hash alike.
    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + verticalMargin.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(" +
            "contentOffset=$contentOffset, " +
            "density=$density, " +
            "verticalMargin=$verticalMargin, " +
            "onPositionCalculated=$onPositionCalculated" +
            ")"
    }
}
