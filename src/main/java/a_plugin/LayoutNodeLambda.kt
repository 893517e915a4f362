/*
 * Two-argument callback whose kind picks an action on a SubcomposeHolder's state: kind 0 stores a
 * ParentComposition, kind 1 hands the node an object built from the state and a block, and any
 * other kind attaches a layout state to the holder and applies its reuse policy.
 */
package a_plugin

import kotlin.jvm.internal.Lambda

class LayoutNodeLambda(
    val holder: SubcomposeHolder,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(node: Any?, value: Any?) {
        when (kind) {
            0 -> {
                holder.state().v = value as ParentComposition
            }
            1 -> {
                val layoutNode = node as androidx.compose.ui.node.f
                val block = value as Function2<*, *, *>
                val state = holder.state()
                layoutNode.h0(androidx.compose.ui.layout.l(state, block, state.T))
            }
            else -> {
                val layoutNode = node as androidx.compose.ui.node.f
                val policy = holder.reusePolicy
                // The layout state is created once per node and cached in n0, so later calls on
                // the same node reuse it instead of building a new one.
                var state = layoutNode.n0
                if (state == null) {
                    state = androidx.compose.ui.layout.j(layoutNode, policy)
                    layoutNode.n0 = state
                }
                // The holder is pointed at this node's state before the state is read back and
                // compared with the policy.
                holder.layoutState = state
                holder.state().h()
                val current = holder.state()
                // A changed reuse policy releases the active nodes and remeasures the root
                if (current.w !== policy) {
                    current.w = policy
                    current.j(false)
                    androidx.compose.ui.node.f.Z(current.c, false, 7)
                }
            }
        }
    }
}
