/*
 * Places a layout node's delegate inside the parent placement scope. The call depends on which
 * layer is present: an explicit layer goes to n0, and otherwise o0 gets the layer block or null.
 */
package a_plugin

class PlacementLambda3(val owner: PlacementDelegate) : Function0<Unit> {
    override fun invoke() {
        val owner = this.owner
        val owner1 = owner.layoutDelegate
        // The scope comes from the delegate's V?.P chain, or from the node's owner through
        // requireOwner when that chain gives null.
        val parentPlacementScope = owner1.getLayoutNodeDelegate().V?.P ?: LayoutNodes.requireOwner(owner1.node).placementScope
        val parentLayerBlock = owner.layerBlock
        val parentLayerScope = owner.layer
        if (parentLayerScope != null) {
            val delegate = owner1.getLayoutNodeDelegate()
            val position = owner.position
            val zIndex = owner.zIndex
            androidx.compose.ui.layout.v.a.a(delegate, parentPlacementScope)
            // The position is the owner's position offset by the delegate's y. When both a layer
            // and a layer block are set, the layer wins.
            delegate.n0(OffsetMath.plus(position, delegate.y), zIndex, parentLayerScope)
        } else if (parentLayerBlock == null) {
            val delegate = owner1.getLayoutNodeDelegate()
            val position = owner.position
            val zIndex = owner.zIndex
            androidx.compose.ui.layout.v.a.a(delegate, parentPlacementScope)
            delegate.o0(OffsetMath.plus(position, delegate.y), zIndex, null)
        } else {
            val delegate = owner1.getLayoutNodeDelegate()
            val position = owner.position
            val zIndex = owner.zIndex
            androidx.compose.ui.layout.v.a.a(delegate, parentPlacementScope)
            delegate.o0(OffsetMath.plus(position, delegate.y), zIndex, parentLayerBlock)
        }
    }
}
