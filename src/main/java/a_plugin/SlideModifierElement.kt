/*
 * A modifier element that creates an AnimatedSizeNode from an animation spec, an alignment and an
 * optional size-change listener, and pushes the same three values into an existing node on update.
 * Equality decides whether a node can be updated in place. The spec and alignment compare by
 * equals, and the listener compares by reference.
 */
package a_plugin

import androidx.compose.ui.Modifier

internal class SlideModifierElement(
    private val animationSpec: AnimationSpec2,
    private val alignment: AlignmentHolder,
    private val finishedListener: Function2<IntSize, IntSize, Unit>?
) : ModifierNodeHolder() {

    override fun setNode(node: Modifier.Node) {
        // The cast requires a node of the kind getNode2 creates. Any other node type throws
        // ClassCastException.
        val target = node as AnimatedSizeNode
        target.setAnimationSpec(animationSpec)
        target.setOnSizeChanged(finishedListener)
        target.setPlacement(alignment)
    }

    override fun getNode2(): Modifier.Node {
        val node = AnimatedSizeNode(animationSpec, alignment, finishedListener)
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SlideModifierElement) return false
        val that = other
        return that.animationSpec == animationSpec &&
            that.finishedListener === finishedListener &&
            that.alignment == alignment
    }

    override fun hashCode(): Int {
        var result = animationSpec.hashCode()
        result = 31 * result + alignment.hashCode()
        // Reference-equal listeners share one hashCode, so hashing stays consistent with the
        // identity check in equals.
        result = 31 * result + (finishedListener?.hashCode() ?: 0)
        return result
    }
}
