/*
 * A Compose modifier node that reports a target rectangle for a child only after it has been
 * placed. markDirty sets placed, and findTarget checks that flag along with attachment.
 * findTargetSuspending wraps the lookup in a thunk and runs it through runScoped.
 */
package a_plugin

import androidx.compose.ui.Modifier

class ScopedAncestorModifier(val targetProvider: TargetProvider) : Modifier.Node(), BoundsRequestParent, PlacementAwareNode {
    var placed: Boolean = false

    override fun markDirty(coordinates: Size2) {
        this.placed = true
    }

    /**
     * Returning false keeps Compose from invalidating this node automatically.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override suspend fun findTargetSuspending(child: androidx.compose.ui.node.i, parent: () -> OffsetRect?) {
        val thunk = ActionThunk3(this, child, parent, 8)
        runScoped(ScopeLaunchLambda(this, child, parent, thunk, null))
    }

    companion object {
        @JvmStatic
        fun findTarget(node: ScopedAncestorModifier, child: androidx.compose.ui.node.i, parent: () -> OffsetRect?): OffsetRect? {
            // Returns null unless the node is attached and placed, child.w() is true, and parent()
            // yields bounds. Otherwise it returns those bounds intersected with the rectangle that
            // the coordinator produces for the child.
            if (node.isAttached && node.placed) {
                val coordinator = requireCoordinator(node)
                val attachedChild = if (child.w()) child else null
                if (attachedChild != null) {
                    val bounds = parent()
                    if (bounds != null) {
                        return bounds.intersect(coordinator.g(attachedChild, false).toRect())
                    }
                }
            }
            return null
        }
    }
}
