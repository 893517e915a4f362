package a_plugin

import androidx.compose.ui.layout.Placeable

/**
 * Reads owner.layer on each call, so a replaced layer is used on the next placement.
 */
class PlaceChildLambda(val placeable: Placeable, val owner: PlacementLayerNode) :
    (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // Places the child at the origin with the owner's layer
        Placeable.PlacementScope.B(scope, placeable, 0, 0, owner.layer, 4)
    }
}
