/*
 * Compose modifier element holding a nested-scroll connection and an optional dispatcher. getNode2
 * builds a new node, and setNode brings an existing node in line with this element. equals and
 * hashCode compare both fields, so a different connection or dispatcher triggers an update.
 */
package a_plugin

import androidx.compose.ui.Modifier

internal class NestedScrollElement(
    private val connection: NestedScrollConnection,
    private val dispatcher: MessageSource?
) : ModifierNodeHolder() {

    override fun getNode2(): Modifier.Node {
        return androidx.compose.ui.input.nestedscroll.a(connection, dispatcher)
    }

    override fun setNode(node: Modifier.Node) {
        val nestedScrollNode = node as androidx.compose.ui.input.nestedscroll.a

        nestedScrollNode.c = connection

        val currentDispatcher = nestedScrollNode.v
        val parentNode = currentDispatcher.parent

        // The old dispatcher is unlinked only when its parent is this node, so that a replaced
        // dispatcher does not keep pointing at it.
        if (parentNode == nestedScrollNode) {
            currentDispatcher.parent = null
        }

        if (dispatcher == null) {
            // Without a dispatcher of its own, the node gets a fresh MessageSource, replacing
            // whatever it had before.
            nestedScrollNode.v = MessageSource()
        } else if (dispatcher != currentDispatcher) {
            nestedScrollNode.v = dispatcher
        }

        // A detached node skips this rewiring. Its new dispatcher then has no parent, scope
        // provider or scope until they are set elsewhere.
        if (nestedScrollNode.isAttached) {
            val sourceDispatcher = nestedScrollNode.v
            sourceDispatcher.parent = nestedScrollNode
            sourceDispatcher.fallback = null
            nestedScrollNode.w = null
            sourceDispatcher.scopeProvider = ActionLambda2(nestedScrollNode, 11)
            nestedScrollNode.v.scope = nestedScrollNode.coroutineScope
        }
    }

    override fun equals(other: Any?): Boolean = when {
        other !is NestedScrollElement -> false
        other.connection != connection -> false
        other.dispatcher != dispatcher -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = connection.hashCode()
        result = 31 * result + (dispatcher?.hashCode() ?: 0)
        return result
    }
}
