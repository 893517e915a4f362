/*
 * Adapts a LookaheadDelegate to the Size2 coordinate interface, routing most queries to the
 * delegate's layout node. Conversions to and from screen, window and root shift points by
 * positionInRoot. localPositionOf holds the main logic: between two wrappers it combines integer
 * lookahead offsets, either through a shared ancestor or through both root delegates. For other
 * coordinates it goes through the root delegate and its node.
 */
package a_plugin

class LayoutCoordinatesWrapper(
    val coordinator: LookaheadDelegate
) : Size2 {
    // Difference between the lookahead position and the coordinator position, both taken against the root delegate
    fun positionInRoot(): Offset2 {
        val c = coordinator
        val root = lookaheadDelegateOf(c)
        return localPositionOf(root.placementScope, Offset2.Zero)
            .minus(c.layoutNode.localPositionOf(root.layoutNode, Offset2.Zero))
    }

    override fun isAttached(): Boolean {
        return coordinator.layoutNode.isAttached()
    }
    override val size: IntSize get() {
        val placeable: androidx.compose.ui.layout.v = coordinator
        // Packs placeable.c into the high 32 bits and placeable.v into the low 32; the mask stops
        // a negative v from sign-extending over the high half. For example, c=3 and v=5 give
        // 0x0000000300000005.
        return IntSize((placeable.c.toLong() shl 32) or (placeable.v.toLong() and 0xffffffffL))
    }
    override val parent: Size2? get() {
        // Both parent getters check attachment first and report failure through
        // throwIllegalStateException.
        if (!isAttached()) {
            throwIllegalStateException("LayoutCoordinate operations are only valid when isAttached is true")
        }
        return coordinator.layoutNode.T.l0.d.V?.O0()?.placementScope
    }
    override val lookaheadParent: Size2? get() {
        if (!isAttached()) {
            throwIllegalStateException("LayoutCoordinate operations are only valid when isAttached is true")
        }
        return coordinator.layoutNode.V?.O0()?.placementScope
    }

    /**
     * The local point is moved by positionInRoot into the node's frame before the node converts
     * it.
     */
    override fun localToScreen(relativeToLocal: Offset2): Offset2 =
        coordinator.layoutNode.localToScreen(relativeToLocal.plus(positionInRoot()))

    override fun screenToLocal(relativeToScreen: Offset2): Offset2 =
        coordinator.layoutNode.screenToLocal(relativeToScreen).plus(positionInRoot())

    override fun localToWindow(relativeToLocal: Offset2): Offset2 = coordinator.layoutNode
        .localToWindow(relativeToLocal.plus(positionInRoot()))

    override fun positionOf(
        sourceCoordinates: Size2,
        relativeToSource: Offset2
    ): Offset2 = localPositionOf(sourceCoordinates, relativeToSource)

    override fun localToRoot(relativeToLocal: Offset2): Offset2 = coordinator.layoutNode
        .localToRoot(relativeToLocal.plus(positionInRoot()))

    override fun localPositionOf(
        sourceCoordinates: Size2,
        relativeToSource: Offset2
    ): Offset2 {
        val coordinator = coordinator
        if (sourceCoordinates is LayoutCoordinatesWrapper) {
            val source = sourceCoordinates.coordinator
            source.layoutNode.Z0()

            val commonAncestor = coordinator.layoutNode.M0(source.layoutNode).O0()
            // With a shared ancestor, the result is the source position plus the rounded offset,
            // minus this coordinator's position, all in that ancestor. Example: source at (10,0)
            // and offset (2.6,0), which rounds to (3,0), with this coordinator at (4,0), gives
            // (9,0).
            if (commonAncestor != null) {
                val position = source.positionIn(commonAncestor, false) + relativeToSource.round() -
                    coordinator.positionIn(commonAncestor, false)
                return Offset2(position.x.toFloat(), position.y.toFloat())
            }

            // No shared lookahead ancestor: go through both root delegates
            val sourceRoot = lookaheadDelegateOf(source)
            val sourcePosition = source.positionIn(sourceRoot, false) + sourceRoot.position + relativeToSource.round()
            val root = lookaheadDelegateOf(coordinator)
            val position = sourcePosition - (coordinator.positionIn(root, false) + root.position)
            val rootOffset = Offset2(position.x.toFloat(), position.y.toFloat())
            // The !! assertions throw NullPointerException if either V is null.
            return root.layoutNode.V!!.localPositionOf(sourceRoot.layoutNode.V!!, rootOffset)
        } else {
            // For a non-wrapper source, this measures against the root delegate's placement scope
            // and removes the root's own position. It then adds the source's position as seen from
            // the root node's lookahead parent, or from the root node when there is none. The cast
            // throws ClassCastException if that node has another type.
            val root = lookaheadDelegateOf(coordinator)
            val rootNode = root.layoutNode
            val offset = localPositionOf(root.placementScope, relativeToSource)
            val rootPosition = root.position
            return offset
                .minus(Offset2(rootPosition.x.toFloat(), rootPosition.y.toFloat()))
                .plus(
                    ((rootNode.lookaheadParent ?: rootNode) as androidx.compose.ui.node.i)
                        .localPositionOf(sourceCoordinates, Offset2.Zero)
                )
        }
    }

    /**
     * Unlike the point conversions, bounding boxes and matrix transforms pass to the layout node
     * without a positionInRoot shift.
     */
    override fun localBoundingBoxOf(sourceCoordinates: Size2, clipBounds: Boolean): Rect =
        coordinator.layoutNode.localBoundingBoxOf(sourceCoordinates, clipBounds)

    override fun transformFrom(sourceCoordinates: Size2, matrix: FloatArray) {
        coordinator.layoutNode.transformFrom(sourceCoordinates, matrix)
    }

    override fun transformToScreen(matrix: FloatArray) {
        coordinator.layoutNode.transformToScreen(matrix)
    }

    override fun windowToLocal(relativeToWindow: Offset2): Offset2 = coordinator.layoutNode
        .windowToLocal(relativeToWindow).plus(positionInRoot())
}
