/*
 * Traversal callback that moves insets between insets-consuming nodes, with the direction chosen
 * by kind. Kind 0 pushes the owner's provided insets into each visited node and skips that node's
 * subtree. Any other kind copies the visited node's provided insets into the owner and returns
 * false.
 */
package a_plugin

class InsetsUpdater(
    private val owner: InsetsConsumingModifierNode,
    private val kind: Int,
) : (IntrinsicMeasurable) -> Any? {

    override fun invoke(it: IntrinsicMeasurable): Any {
        when (kind) {
            0 -> {
                val node = it as InsetsConsumingModifierNode
                val insets = owner.providedInsets
                // onInsetsChanged fires only on a real change, so a traversal with equal insets
                // leaves the node untouched.
                if (node.inheritedInsets != insets) {
                    node.inheritedInsets = insets
                    node.onInsetsChanged()
                }
                return TraversalAction.SkipSubtreeAndContinueTraversal
            }

            else -> {
                val node = it as InsetsConsumingModifierNode
                val insets = node.providedInsets
                owner.inheritedInsets = insets
                return false
            }
        }
    }
}
