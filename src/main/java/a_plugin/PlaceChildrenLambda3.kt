/*
 * Placement step that puts every measured child at the layout's origin (0, 0), so children overlap
 * instead of being offset from each other.
 */
package a_plugin

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

/**
 * Places every child at the origin of the layout.
 */
class PlaceChildrenLambda3(
    private val placeables: ArrayList<Placeable>
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val placeablesSize = placeables.size
        for (index in 0 until placeablesSize) {
            with(scope) { placeables[index].place(0, 0) }
        }
    }
}
