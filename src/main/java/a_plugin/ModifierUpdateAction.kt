/*
 * Function object that, when invoked, reads the state's update flags, resolves a node from the
 * modifier with those flags, then passes that node with the stored constraints, policy, depth,
 * root, density and animation values to layoutNode.e1, returning Unit.
 */
package a_plugin

import androidx.compose.ui.Modifier

class ModifierUpdateAction(
    val layoutNode: androidx.compose.ui.node.i,
    val modifier: Modifier.Node,
    val state: NodeUpdateState,
    val constraints: Long,
    val measurePolicy: MeasurePolicyHolder,
    val depth: Int,
    val isRoot: Boolean,
    val density: Float,
    val isAnimating: Boolean,
) : () -> Any? {
    override fun invoke(): Any? {
        val flags = state.updateFlags()
        val node = ModifierNodes.resolveNode(modifier, flags)
        val companion = androidx.compose.ui.node.i.s0
        layoutNode.e1(node, state, constraints, measurePolicy, depth, isRoot, density, isAnimating)
        return Unit
    }
}
