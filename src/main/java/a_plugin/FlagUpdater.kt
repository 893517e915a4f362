/*
 * A callback sharing a BooleanRef with its creator. Kind 0 visits nodes, latching the flag once an
 * enabled scrollable node is seen, and returns its negation. Any other kind clears the flag when
 * the selection's text is non-empty.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class FlagUpdater(
    val flag: Ref.BooleanRef,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val safeChild = p1 as TraversableNode
                val firstRef = flag
                // Once set, the flag stays set; otherwise it takes the node's state
                if (!firstRef.element) {
                    firstRef.element = (safeChild as ScrollableContainerNode).enabled
                }
                // True while no enabled node has been seen.
                !flag.element
            }
            else -> {
                if ((p1 as TextSelectionParams).layoutResult.layoutInput.text.content.length > 0) {
                    flag.element = false
                }
                Unit
            }
        }
    }
}
