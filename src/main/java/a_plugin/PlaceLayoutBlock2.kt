/*
 * Positions up to five children in a layout's placement pass; the anchor child is placed only when
 * rect is set.
 */
package a_plugin

import androidx.compose.ui.layout.Placeable

class PlaceLayoutBlock2(
    val leadingPlacable: Placeable,
    val centerPlacable: Placeable,
    val trailingPlacable: Placeable,
    val boxWidth: Int,
    val startInset: IntrinsicMeasurePolicy,
    val endInset: SubcomposeScope,
    val centerPlacableY: Int,
    val startPlacableY: Int,
    val endPlacable: Placeable,
    val rect: AnchorPosition?,
    val anchorPlacable: Placeable,
    val rectTop: Int?
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            leadingPlacable.place(0, 0)
            centerPlacable.placeRelative(0, 0, 0.0f)
            // The x value centres the trailing child within boxWidth, shifted by half the
            // difference between the left and right insets; for example, boxWidth 100, width 40,
            // left 10 and right 4 give (60 + 6) / 2 = 33, and integer division drops any half
            // pixel.
            trailingPlacable.placeRelative(((boxWidth - trailingPlacable.width) + (startInset.getLeft(endInset, endInset.layoutDirection) - startInset.getRight(endInset, endInset.layoutDirection))) / 2, centerPlacableY - startPlacableY, 0.0f)
            endPlacable.placeRelative(0, centerPlacableY - endPlacable.height, 0.0f)
            // rectTop must be non-null whenever rect is, or the !! throws.
            if(rect != null) anchorPlacable.placeRelative(rect.offset, centerPlacableY - rectTop!!, 0.0f)
        }
    }
}
