/*
 * Places the placeable at the origin, reading the ZIndexNode's zIndex each time the block runs.
 */
package a_plugin

import androidx.compose.ui.ZIndexNode
import androidx.compose.ui.layout.Placeable

class PlaceWithOffsetLambda(private val placeable: Placeable, private val modifier: ZIndexNode) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0, modifier.zIndex)
        }
    }
}
