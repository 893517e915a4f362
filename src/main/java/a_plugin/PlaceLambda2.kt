package a_plugin

import androidx.compose.ui.layout.Placeable

/**
 * Placement block that passes the placeable to l with zero offsets.
 */
internal class PlaceLambda2(
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        Placeable.PlacementScope.l(placementScope, placeable, 0, 0)
    }
}
