/*
 * Places each non-null placeable in array order at the offset that the spec's alignment computes
 * against the full width and height, and skips null slots. For example, a 20x10 child in a 100x50
 * area with a centre alignment lands at (40, 20).
 */
package a_plugin

import androidx.compose.ui.layout.Placeable

class PlaceChildrenLambda(
    val placeables: Array<Placeable?>,
    private val layoutSpec: androidx.compose.animation.b,
    private val width: Int,
    private val height: Int
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // Fixed to left to right, so horizontal alignment is never mirrored for right-to-left
        // layouts.
        val layoutDirection = LayoutDirection.Ltr
        for (placeable in placeables) {
            placeable?.let {
                // Align each child within the full size, always left to right
                val position = layoutSpec.a.b.align(
                    IntSize(
                        it.width,
                        it.height
                    ),
                    IntSize(width, height),
                    layoutDirection
                )

                Placeable.PlacementScope.l(
                    scope,
                    it,
                    position.x,
                    position.y
                )
            }
        }
    }
}
