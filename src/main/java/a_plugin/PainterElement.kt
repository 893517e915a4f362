/*
 * Modifier element that carries a painter and its drawing settings and keeps a PainterNode in step
 * with them. getNode2 builds a fresh node from the element's fields. setNode copies those fields
 * onto an existing node, asks for a new measurement only when sizing could change, and always asks
 * for a redraw. equals and hashCode cover all six fields, so two elements with the same settings
 * compare equal.
 */
package a_plugin

import androidx.compose.ui.Modifier

private class PainterElement(
    val painter: Painter,
    val sizeToIntrinsics: Boolean,
    val alignment: AlignmentHolder,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilterWrapper?
) : ModifierNodeHolder() {

    override fun getNode2(): Modifier.Node {
        return PainterNode(
            painter,
            sizeToIntrinsics,
            alignment,
            contentScale,
            alpha,
            colorFilter
        )
    }

    override fun setNode(node: Modifier.Node) {
        val painterNode = node as PainterNode
        // This must be computed before the assignments below, because it compares the node's old
        // painter with the new one; once painterNode.painter is overwritten, both sides would be
        // the same painter. Measurement is redone when the intrinsic-sizing flag flips, or when
        // the flag stays on and the two intrinsic sizes differ. With the flag off, a changed
        // intrinsic size alone does not trigger it.
        val shouldInvalidate = painterNode.sizeToIntrinsics != sizeToIntrinsics ||
                (sizeToIntrinsics && !PackedSize.sameSize(painterNode.painter.getIntrinsicSize(), painter.getIntrinsicSize()))

        painterNode.painter = painter
        painterNode.sizeToIntrinsics = sizeToIntrinsics
        painterNode.alignment = alignment
        painterNode.contentScale = contentScale
        painterNode.alpha = alpha
        painterNode.colorFilter = colorFilter
        if (shouldInvalidate) {
            RenderUtils.requireLayoutNode(painterNode).invalidateMeasurements()
        }
        // A redraw is requested on every update, even when nothing changed, because alpha, filter,
        // alignment or painter can change the drawing without changing size.
        ViewModelHooks.invalidateDraw(painterNode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false

        return painter == other.painter &&
                sizeToIntrinsics == other.sizeToIntrinsics &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                java.lang.Float.compare(alpha, other.alpha) == 0 &&
                colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + sizeToIntrinsics.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PainterElement(painter=$painter, " +
                "sizeToIntrinsics=$sizeToIntrinsics, " +
                "alignment=$alignment, " +
                "contentScale=$contentScale, " +
                "alpha=$alpha, " +
                "colorFilter=$colorFilter)"
    }
}
