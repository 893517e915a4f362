package a_plugin

import androidx.compose.ui.layout.Placeable

// Placement block that places nothing.
object EmptyPlacementLambda : (Placeable.PlacementScope) -> Unit {

    /**
     * Nothing is placed, so none of the children of the layout are shown.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
    }
}
