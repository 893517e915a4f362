/*
 * Placement callback that puts the wrapped Placeable at offset (0, 0), using place rather than
 * placeRelative, so the offset is not mirrored in right-to-left layouts.
 */
package a_plugin

import androidx.compose.ui.layout.Placeable

internal class PlaceableLambda(
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
