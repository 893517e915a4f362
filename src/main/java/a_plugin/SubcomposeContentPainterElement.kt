/*
 * Describes a node that draws a ContentPainter with alignment, scaling, alpha, an optional color
 * filter, clipping and a content description. createNode builds a fresh node from these values.
 * updateNode copies them onto an existing node and requests only the invalidations the change
 * needs. equals and hashCode cover all seven fields, so two elements with the same settings
 * compare equal.
 */
package a_plugin

class SubcomposeContentPainterElement(
    val painter: ContentPainter,
    val alignment: AlignmentHolder,
    val contentScale: ContentScaling,
    val alpha: Float,
    val colorFilter: ColorFilterWrapper?,
    val clipToBounds: Boolean,
    val contentDescription: String?
) : NodeElement<SubcomposeContentPainterNode>() {
    override fun createNode(): SubcomposeContentPainterNode {
        return SubcomposeContentPainterNode(
            painter,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            clipToBounds,
            contentDescription
        )
    }

    override fun updateNode(node: SubcomposeContentPainterNode) {
        // This has to be computed before node.painter is replaced, because it compares the old
        // painter's intrinsic size with the new one's. For example, swapping in a painter of the
        // same size skips remeasuring.
        val sameIntrinsicSize = PackedSize.equalSizes(node.painter.intrinsicSize(), painter.intrinsicSize())
        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        node.clipToBounds = clipToBounds
        val currentDescription = node.contentDescription
        // Semantics are invalidated only when the description actually changes. Because the check
        // uses !=, null to null counts as unchanged.
        if (currentDescription != contentDescription) {
            node.contentDescription = contentDescription
            NodeUtils.requireLayoutNode(node).invalidateSemantics()
        }
        if (!sameIntrinsicSize) {
            NodeUtils.requireLayoutNode(node).invalidateMeasurement()
        }
        // Drawing is invalidated on every update, even when no field changed, because painter,
        // alpha or filter may now differ.
        ViewModelHooks.invalidateDraw(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubcomposeContentPainterElement) return false
        if (painter != other.painter) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        // Alpha is compared with compareTo, so NaN matches NaN while 0.0 and -0.0 count as
        // different.
        if (alpha.compareTo(other.alpha) != 0) return false
        if (colorFilter != other.colorFilter) return false
        if (clipToBounds != other.clipToBounds) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode() * 31
        result = (result + alignment.hashCode()) * 31
        result = ProxyHelper.hashWithFloat((result + contentScale.hashCode()) * 31, 31, alpha)
        result = (result + (colorFilter?.hashCode() ?: 0)) * 31
        result = BodyTypeSetter.hashWithBoolean(result, 31, clipToBounds)

        return result + (contentDescription?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val builder = StringBuilder("SubcomposeContentPainterElement(painter=")
        builder.append(painter)
        builder.append(", alignment=")
        builder.append(alignment)
        builder.append(", contentScale=")
        builder.append(contentScale)
        builder.append(", alpha=")
        builder.append(alpha)
        builder.append(", colorFilter=")
        builder.append(colorFilter)
        builder.append(", clipToBounds=")
        builder.append(clipToBounds)
        builder.append(", contentDescription=")
        builder.append(contentDescription)
        builder.append(")")

        return builder.toString()
    }
}
