/*
 * Keeps this node registered in its requester's handlers while attached, but only when the
 * requester is an ActionDispatcher3; any other requester is only stored.
 */
package a_plugin

import androidx.compose.ui.Modifier

class BringIntoViewRequesterModifier(requester: Requester) : Modifier.Node() {
    final override val shouldAutoInvalidate: Boolean
        get() {
            return false
        }

    var requester: Requester

    init {
        this.requester = requester
    }

    final override fun onAttach() {
        updateRequester(this.requester)
    }

    final override fun onDetach() {
        val current = this.requester
        if (current is ActionDispatcher3) {
            current.handlers.remove(this)
        }
    }

    /**
     * Removing before adding keeps a single registration even when the same dispatcher is passed
     * again, as in onAttach.
     */
    fun updateRequester(requester: Requester) {
        val current = this.requester
        if (current is ActionDispatcher3) {
            current.handlers.remove(this)
        }
        if (requester is ActionDispatcher3) {
            requester.handlers.add(this)
        }
        this.requester = requester
    }
}
