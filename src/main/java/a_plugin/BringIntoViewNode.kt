/*
 * Lets a suspending caller wait on a bring-into-view request that is handed to the layout's rect
 * manager for the attached modifier node. The holder keeps one shared pending requester and the
 * currently attached RequesterNode. awaitBringIntoView creates the requester only when none is
 * pending, and sends a request at once if a node is attached. If the requester was created before
 * attachment, onAttach sends the request instead. Each request appends a PendingEvent to the
 * registry chain for the layout node's id and marks the rect manager dirty.
 */
package a_plugin

import androidx.compose.ui.Modifier

class BringIntoViewNode : ModifierNodeHolder() {

    var node: RequesterNode? = null

    var pending: BringIntoViewRequester? = null

    /**
     * Callers that arrive while a requester is pending reuse it and issue no new request, so they
     * all suspend on the same await.
     */
    suspend fun awaitBringIntoView() {
        val requester = pending ?: PurchaseValidationMapper.createRequester().also { newRequester ->
            pending = newRequester
            node?.run { if (isAttached) requestBringIntoView() }
        }
        requester.await()
    }

    override fun createNode(): Modifier.Node = RequesterNode()

    override fun updateNode(node: Modifier.Node) {}

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 234

    inner class RequesterNode : Modifier.Node() {

        var pendingRequest: RectCallbackRegistry.PendingEvent? = null

        override fun onAttach() {
            this@BringIntoViewNode.node = this
            if (pending != null) {
                // A requester that was created while no node was attached gets its request here.
                requestBringIntoView()
            }
        }

        override fun onDetach() {
            if (this@BringIntoViewNode.node === this) {
                this@BringIntoViewNode.node = null
            }
            pendingRequest?.cancel()
            pendingRequest = null
        }

        fun requestBringIntoView() {
            val callback = RectUpdateCallback(9, this, this@BringIntoViewNode)
            val layoutNode = NodeUtils.requireLayoutNode(this)
            val id = layoutNode.v
            val rectManager = OwnerUtils.requireOwner(layoutNode).rectManager
            val registry = rectManager.registry
            val callbacks = registry.callbacksById
            val event = a_plugin.PendingEvent(id, 0L, 0L, this, callback)
            var existing = callbacks.get(id)
            if (existing == null) {
                callbacks.put(id, event)
                existing = event
            }
            // append the new event to the end of the chain registered for this id
            var last = existing as RectCallbackRegistry.PendingEvent
            if (last !== event) {
                while (true) {
                    val next = last.next ?: break
                    last = next
                }
                last.next = event
            }
            if (NodeUtils.requireLayoutNode(node).L) {
                rectManager.rects.setUpdated(id, true)
            }
            rectManager.isDirty = true
            rectManager.invalidate()
            pendingRequest = event
        }
    }
}
