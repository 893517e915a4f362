/*
 * Picks a key-event trigger node while nodes are visited one by one. The first active node is
 * captured, then any later node that is both enabled and active replaces it. For example, active
 * A, then active enabled B, then active C ends with B.
 */
package a_plugin

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ActiveKeyTriggerCapture(@JvmField val ref: Ref.ObjectRef<KeyEventTriggerNode?>) : Lambda<Boolean>(1), Function1<KeyEventTriggerNode, Boolean> {

    override fun invoke(triggerNode: KeyEventTriggerNode): Boolean {
        val current = ref.element
        if (current == null && triggerNode.active) {
            ref.element = triggerNode
        } else if (current != null && triggerNode.enabled && triggerNode.active) {
            ref.element = triggerNode
        }
        // Always true, whether or not this node was captured.
        return true
    }
}
