/*
 * Modifier element carrying four size bounds and an enforceIncoming flag. create builds a new
 * SizeConstraintNode from these five values, and update copies the same five onto an existing node
 * so it can be reused. equals and hashCode use only these five values, and the framework relies on
 * them to decide whether a node needs updating.
 */
package a_plugin

/**
 * Modifier element that applies minimum and maximum size constraints to its node.
 */
@Suppress("ModifierNodeInspectableProperties")
internal class SizeConstraintElement(
    val minWidth: Dimension = Dimension.Unspecified,
    val minHeight: Dimension = Dimension.Unspecified,
    val maxWidth: Dimension = Dimension.Unspecified,
    val maxHeight: Dimension = Dimension.Unspecified,
    val enforceIncoming: Boolean,
    val inspectorInfo: Function1<*, Unit>,
) : ModifierNodeElement<SizeConstraintNode>() {
    override fun create() = SizeConstraintNode(
        minWidth = minWidth,
        minHeight = minHeight,
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        enforceIncoming = enforceIncoming
    )

    /**
     * Every setting is overwritten, so the node ends up matching this element whatever it held
     * before.
     */
    override fun update(node: SizeConstraintNode) {
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.maxWidth = maxWidth
        node.maxHeight = maxHeight
        node.enforceIncoming = enforceIncoming
    }

    /**
     * inspectorInfo is left out, so two elements that differ only in it are equal and cause no
     * update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeConstraintElement) return false

        if (minWidth != other.minWidth) return false
        if (minHeight != other.minHeight) return false
        if (maxWidth != other.maxWidth) return false
        if (maxHeight != other.maxHeight) return false
        if (enforceIncoming != other.enforceIncoming) return false

        return true
    }

    /**
     * Uses the same five values as equals, so equal elements get equal hashes; each step
     * multiplies the running result by 31 before adding the next hash.
     */
    override fun hashCode(): Int {
        var result = minWidth.hashCode()
        result = 31 * result + minHeight.hashCode()
        result = 31 * result + maxWidth.hashCode()
        result = 31 * result + maxHeight.hashCode()
        result = 31 * result + enforceIncoming.hashCode()
        return result
    }
}
