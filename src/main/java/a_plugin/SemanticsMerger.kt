/*
 * Folds the semantics of a layout node's modifier nodes into one configuration held in a shared
 * object reference. Only nodes whose kind set has bit 8 are visited. A semantics node may reset or
 * flag that configuration before applying itself to it. Delegating nodes are unwrapped into their
 * matching delegates.
 */
package a_plugin

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

// Walks the semantics nodes of the layout node from tail to head and applies each one
// to the configuration held in semanticsRef.
class SemanticsMerger(
    private val layoutNode: androidx.compose.ui.node.f,
    private val semanticsRef: Ref.ObjectRef<Any?>
) : () -> Unit {
    override fun invoke() {
        val nodes = layoutNode.l0
        // When bit 8 is missing from this aggregate kind set, the whole walk is skipped.
        if ((nodes.f.aggregateChildKindSet and 8) != 0) {
            var current: Modifier.a? = nodes.e
            while (current != null) {
                if ((current.kindSet and 8) != 0) {
                    var node: Modifier.a? = current
                    // Created lazily, only when a delegating node has two or more matching
                    // delegates, with an initial array of 16.
                    var stack: az7<Modifier.a>? = null
                    while (node != null) {
                        if (node is oeb) {
                            // Clearing swaps in a new keb, so later nodes apply to it and no
                            // longer to the object held before.
                            if (node.shouldClearDescendantSemantics) {
                                semanticsRef.element = keb().also { it.y = true }
                            }
                            if (node.shouldMergeDescendantSemantics) {
                                (semanticsRef.element as keb).x = true
                            }
                            node.applySemantics(semanticsRef.element as afb)
                        } else if ((node.kindSet and 8) != 0 && node is wf3) {
                            // A delegating node with a single semantics delegate continues with it directly,
                            // several delegates are pushed onto the stack.
                            var childDelegate: Modifier.a? =
                                node.delegate
                            // With exactly one matching delegate, node becomes it and the loop
                            // restarts without the stack. With matching delegates A, B, C, node is
                            // first A, then A and B are pushed and then C.
                            var count = 0
                            while (childDelegate != null) {
                                if ((childDelegate.kindSet and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        node = childDelegate
                                    } else {
                                        if (stack == null) {
                                            stack = az7(arrayOfNulls<Modifier.a>(16), 0)
                                        }
                                        if (node != null) {
                                            stack.b(node)
                                            node = null
                                        }
                                        stack.b(childDelegate)
                                    }
                                }
                                childDelegate = childDelegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // The stack is handed to rf3.b for the next node; a null result ends this
                        // inner loop.
                        node = rf3.b(stack)
                    }
                }
                current = current.parent
            }
        }
    }
}
