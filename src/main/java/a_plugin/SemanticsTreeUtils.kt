/*
 * Finds the semantics nodes whose area is not hidden by nodes above them and maps each node id to
 * the node with its visible pixel bounds. The walk starts with an uncovered region equal to the
 * root's bounds. It records each node's intersection with that region, recurses into children
 * unless the predicate rejects them, and then subtracts the bounds of covering nodes from the
 * shared region. The root is stored under id -1.
 */
package a_plugin

import android.graphics.Region
import android.os.Trace
import androidx.compose.ui.Modifier

object SemanticsTreeUtils {

    /**
     * Used as the recorded bounds for a virtual node that has no visible part when its parent, or
     * the parent's layout node, is missing or fails K().
     */
    @JvmField
    val defaultBounds: BoundsRect = BoundsRect(0.0f, 0.0f, 10.0f, 10.0f)

    @JvmStatic
    fun collectUncoveredSemanticsNodes(
        owner: SemanticsRoot,
        function: Function1<in SemanticsTreeNode, Boolean>,
    ): IntObjectHashMap<Any?> {
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
        try {
            val root = owner.rootNode()
            val layoutNode = root.layoutNode
            // When the root's layout node fails K() or J(), the shared empty map is returned.
            // Either way, and on an exception, the trace section is closed in finally.
            if (layoutNode.K() && layoutNode.J()) {
                val result = IntObjectHashMap<Any?>(48)
                val uncovered = RegionHolder()
                val rootBounds = UiExtensions.toPixelBounds(root.bounds())
                uncovered.region.set(rootBounds.left, rootBounds.top, rootBounds.right, rootBounds.bottom)
                // A single scratch region is shared by the whole recursion. Each node reads it
                // fully before recursing, so the overwrite done by a child does not matter.
                collectUncovered(uncovered, root, result, function, root, RegionHolder())
                return result
            }
            return EmptyIntMaps.empty
        } finally {
            Trace.endSection()
        }
    }

    // Walks the tree from the topmost child down, recording each node with the part of it that is still uncovered.
    @JvmStatic
    fun collectUncovered(
        uncovered: RegionHolder,
        root: SemanticsTreeNode,
        result: IntObjectHashMap<Any?>,
        function: Function1<in SemanticsTreeNode, Boolean>,
        node: SemanticsTreeNode,
        working: RegionHolder,
    ) {
        val rootId = root.id
        val region = working.region
        val layoutNode = node.layoutNode
        var nodeId = node.id
        val attached = layoutNode.K()
        var hasBoundsKey = 0
        val detached = if (attached && layoutNode.J()) 0 else 1
        val uncoveredRegion = uncovered.region
        // A node is visited only while some area is still uncovered (the root is always visited)
        // and only if its layout node passes K() and J() or the node is virtual.
        if ((!uncoveredRegion.isEmpty || nodeId == rootId) && (detached == 0 || node.isVirtual)) {
            val outer = node.outerNode()
            val nodeBounds: BoundsRect
            // The bounds source depends on the node. Without an outer node the layout node's
            // coordinator is used, a detached modifier gives zero bounds, and a node carrying
            // boundsKey reads its coordinator directly. Any other node is measured relative to the
            // root coordinator.
            if (outer == null) {
                nodeBounds = layoutNode.l0.c.l1()
            } else {
                val modifierNode: Modifier.a = outer.node
                if (androidx.compose.ui.semantics.a.a(node.config, SemanticsKeys.boundsKey) != null) {
                    hasBoundsKey = 1
                }
                if (!modifierNode.node.isAttached) {
                    nodeBounds = BoundsRect.zero
                } else if (hasBoundsKey == 0) {
                    val coordinator = NodeHelpers.requireCoordinator(modifierNode, 8)
                    nodeBounds = CoordinatorHelpers.rootOf(coordinator).localBounds(coordinator, true)
                } else {
                    nodeBounds = NodeHelpers.requireCoordinator(modifierNode, 8).l1()
                }
            }
            val pixelBounds = UiExtensions.toPixelBounds(nodeBounds)
            region.set(pixelBounds.left, pixelBounds.top, pixelBounds.right, pixelBounds.bottom)
            if (nodeId == rootId) {
                nodeId = -1
            }
            // Region.op returns true when the intersection is non-empty. In that case region now
            // holds just the node's visible part.
            if (region.op(uncoveredRegion, Region.Op.INTERSECT)) {
                val bounds = region.bounds
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                val visibleBounds = PixelBounds(left, top, right, bottom)
                result.put(nodeId, UncoveredNode(node, visibleBounds))
                val children = SemanticsTreeNode.children(4, node)
                // Later children get the first claim on the uncovered region. An earlier sibling
                // under an opaque later one is therefore recorded only for its leftover area, or
                // not at all.
                for (index in children.size - 1 downTo 0) {
                    if (!function.invoke(children[index] as SemanticsTreeNode)) {
                        collectUncovered(uncovered, root, result, function, children[index] as SemanticsTreeNode, working)
                    }
                }
                // The subtraction runs after the children, so they still see their parent's area
                // as uncovered. It removes the full pixel bounds, not just the visible part.
                if (coversOtherNodes(node)) {
                    uncoveredRegion.op(
                        pixelBounds.left, pixelBounds.top, pixelBounds.right, pixelBounds.bottom,
                        Region.Op.DIFFERENCE,
                    )
                    return
                }
            } else {
                // A virtual node is still recorded when nothing of it is visible, using its
                // parent's bounds or defaultBounds.
                if (node.isVirtual) {
                    val parent = node.parent()
                    val parentLayoutNode = parent?.layoutNode
                    val parentBounds = if (parent != null && parentLayoutNode != null && parentLayoutNode.K()) {
                        parent.bounds()
                    } else {
                        defaultBounds
                    }
                    val parentPixelBounds = UiExtensions.toPixelBounds(parentBounds)
                    result.put(nodeId, UncoveredNode(node, parentPixelBounds))
                    return
                }
                // The root is always recorded, even with an empty intersection, using the bounds
                // of that empty region.
                if (nodeId == -1) {
                    val bounds = region.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    val visibleBounds = PixelBounds(left, top, right, bottom)
                    result.put(nodeId, UncoveredNode(node, visibleBounds))
                }
            }
        }
    }

    @JvmStatic
    fun isTransparentNode(node: SemanticsTreeNode): Boolean {
        val coordinator = node.findCoordinator()
        val config = node.config
        // Returns true when a coordinator exists and Y0() holds, or when the config has layerKey
        // or overlayKey. Otherwise it returns false.
        if (if (coordinator != null) !coordinator.Y0() else true) {
            val defaultKey: PropertyKey = SemanticsProps.defaultKey
            val layerKey = SemanticsProps.layerKey
            if (!config.props.containsKey(layerKey)) {
                val overlayKey = SemanticsProps.overlayKey
                if (!config.props.containsKey(overlayKey)) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    fun coversOtherNodes(node: SemanticsTreeNode): Boolean {
        // A node that isTransparentNode accepts never covers others. A node that merges
        // descendants always does, and any other node covers only if one of its property keys has
        // marksOpaque set.
        if (!isTransparentNode(node)) {
            val config = node.config
            if (!config.mergesDescendants) {
                val props = config.props
                val keys = props.keys
                val values = props.values
                val metadata = props.metadata
                // With fewer than two metadata entries nothing is scanned and the result is false.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    // Scan the occupied slots of the property map, eight per metadata group.
                    while (true) {
                        var slots = metadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Every group before the last has 8 slots and the last has 7. For
                            // example, with lastGroup 1, group 0 scans 8 slots and group 1 scans
                            // 7, then the check below returns false.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // Each metadata byte describes one slot. A value below 128 marks
                                // an occupied slot whose key is examined.
                                if ((0xffL and slots) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val value = values[index]
                                    if ((key as PropertyKey).marksOpaque) {
                                        return true
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                return false
                            }
                        }
                        if (group == lastGroup) {
                            return false
                        }
                        group++
                    }
                }
                return false
            }
            return true
        }
        return false
    }
}
