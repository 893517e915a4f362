/*
 * A traversal callback that writes each active node into a shared reference, so the last active
 * node visited is the one left there.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class TraversalLambda(
    val found: Ref.ObjectRef<KeyEventTriggerNode?>
) : (KeyEventTriggerNode) -> TraversalAction {
    override fun invoke(node: KeyEventTriggerNode): TraversalAction {
        val result = TraversalAction.ContinueTraversal
        if (node.active) {
            found.element = node
            // The subtree of an active, enabled node is not visited.
            if (node.enabled) {
                return TraversalAction.SkipSubtreeAndContinueTraversal
            }
        }
        return result
    }
}
