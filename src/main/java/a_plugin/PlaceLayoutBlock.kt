package a_plugin

/**
 * Block we use to place the child at the origin.
 */
class PlaceLayoutBlock(private val placeable: androidx.compose.ui.layout.v) :
    (androidx.compose.ui.layout.v.a) -> Unit {

    /**
     * Each call places the held placeable and computes no offset or size.
     */
    override fun invoke(placementScope: androidx.compose.ui.layout.v.a) {
        androidx.compose.ui.layout.v.a.p(placementScope, placeable, 0, 0)
    }
}
