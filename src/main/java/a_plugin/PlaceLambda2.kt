package a_plugin

import androidx.compose.ui.layout.Placeable

/**
 * Placement block that places the placeable with zero offsets.
 */
internal class PlaceLambda2(
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) { placeable.place(0, 0) }
    }
}
