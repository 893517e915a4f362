/*
 * Places a placeable at the sum of two packed offsets, adding their high 32-bit halves and their
 * low 32-bit halves separately as integers.
 */
package a_plugin

import androidx.compose.ui.layout.Placeable

class PlaceableOffsetLambda(
    private val placeable: Placeable,
    private val offset: Long,
    private val extraOffset: Long,
    private val placement: Function1<Any?, Unit>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val placeable = placeable
        // For example, an offset high half of 10 and an extraOffset high half of 5 give
        // firstOffset 15; the low halves sum the same way into secondOffset.
        val firstOffset = (offset shr 32).toInt() + 
                     (extraOffset shr 32).toInt()
        val secondOffset = (offset and 0xFFFFFFFF).toInt() + 
                         (extraOffset and 0xFFFFFFFF).toInt()
        placementScope.A(
            placeable,
            firstOffset,
            secondOffset,
            0.0f,
            placement
        )
    }
}
