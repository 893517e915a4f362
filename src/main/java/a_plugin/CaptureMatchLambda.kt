/*
 * Predicate that writes each visited node that is both enabled and active into the shared
 * reference, so the last such node wins; it returns true for every node.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class CaptureMatchLambda(
    private val capturedRef: Ref.ObjectRef<KeyEventTriggerNode>,
) : (KeyEventTriggerNode) -> Boolean {
    override fun invoke(node: KeyEventTriggerNode): Boolean {
        if (node.enabled && node.active) {
            capturedRef.element = node
        }
        return true
    }
}
