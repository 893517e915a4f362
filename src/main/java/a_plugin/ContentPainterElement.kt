/*
 * Describes a painter-drawing modifier as immutable values. getNode builds a ContentPainterNode
 * from them, and setNode copies them onto an existing node. setNode asks for a new measurement
 * only when the painter's intrinsic size changes, but it asks for a redraw every time. Equality
 * and hashing cover all five properties.
 */
package a_plugin

import androidx.compose.ui.Modifier

class ContentPainterElement(
        val painter: Painter,
        val alignment: AlignmentHolder,
        val contentScale: ContentScale,
        val alpha: Float,
        val colorFilter: ColorFilterWrapper?): ModifierNodeHolder() {

    override fun getNode(): Modifier.Node =
        ContentPainterNode(painter = painter, alignment = alignment, contentScale = contentScale, alpha = alpha, colorFilter = colorFilter)

    override fun setNode(node: Modifier.Node) {
        val cpNode = node as ContentPainterNode

        // This is compared before the assignments below, because afterwards the node holds the new
        // painter and the two sizes would always match.
        val invalidateMeasure = cpNode.painter.intrinsicSize != painter.intrinsicSize
        cpNode.painter = painter
        cpNode.alignment = alignment
        cpNode.contentScale = contentScale
        cpNode.alpha = alpha
        cpNode.colorFilter = colorFilter

        if (invalidateMeasure) {
            cpNode.layoutNodeOf().invalidateMeasurements()
        }
        cpNode.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContentPainterElement) {
            return false
        }
        if (painter != other.painter) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        if (contentScale != other.contentScale) {
            return false
        }
        // compareTo uses the total order of floats, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with Float.hashCode.
        return alpha.compareTo(other.alpha) == 0 && colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        val result = painter.hashCode() * 31
        val result2 = (alignment.hashCode() + result) * 31
        val result3 = (contentScale.hashCode() + result2) * 31
        val result4 = (alpha.hashCode() + result3) * 31
        return result4 + (colorFilter?.hashCode() ?: 0)
    }

    override fun toString(): String = "ContentPainterElement(painter=$painter, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
}
