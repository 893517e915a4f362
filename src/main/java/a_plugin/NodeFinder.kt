/*
 * The search is depth-first over the chain and each node's delegates. A node with exactly one
 * matching delegate is followed in place. Several matches are queued in a vector and taken back
 * through popNode.
 */
package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode

/**
 * Builds a [SemanticsNode] for [layoutNode] from the first semantics modifier node (kind bit 8)
 * in its node chain, searching delegates of delegating nodes as well.
 */
fun findDelegateNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
    val nodes = layoutNode.l0
    var elemNode: Modifier.Node? = null
    // The aggregate set covers this node and every node after it, so zero means no match exists
    // and the scan is skipped.
    if (nodes.head.aggregateChildKindSet and 8 != 0) {
        var toNode: Modifier.Node? = nodes.head
        GOT_ALL@ while (toNode != null) {
            if (toNode.kindSet and 8 != 0) {
                var node: Modifier.Node? = toNode
                var elementNodes: MutableVector<Modifier.Node>? = null
                while (node != null) {
                    if (node is ModifierTargetNode) {
                        elemNode = node
                        break@GOT_ALL
                    }
                    if (node.kindSet and 8 != 0 && node is DelegatingNode) {
                        var delegate = node.delegate
                        // With one matching delegate, node moves onto it. From the second match
                        // on, the pending node and each further match are queued in elementNodes.
                        var matchingCount = 0
                        while (delegate != null) {
                            if (delegate.kindSet and 8 != 0) {
                                matchingCount++
                                if (matchingCount == 1) {
                                    node = delegate
                                } else {
                                    if (elementNodes == null) {
                                        elementNodes = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (node != null) {
                                        elementNodes.add(node)
                                        node = null
                                    }
                                    elementNodes.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // continue reruns the inner loop on the single delegate without taking
                        // from the queue.
                        if (matchingCount == 1) {
                            continue
                        }
                    }
                    // The inner loop ends once popNode yields null.
                    node = popNode(elementNodes)
                }
            }
            // Stops once no later node in the chain carries bit 8.
            if (toNode.aggregateChildKindSet and 8 == 0) {
                break
            }
            toNode = toNode.child
        }
    }
    // A match is required: if none was found, elemNode is null and !! throws NullPointerException.
    val modifierNode = (elemNode!! as ModifierTargetNode).node
    // A fresh SemanticsConfiguration is used when y() returns null.
    val config = layoutNode.y() ?: SemanticsConfiguration()
    return SemanticsNode(modifierNode, mergingEnabled, layoutNode, config)
}
