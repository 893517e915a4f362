/*
 * A modifier element whose create builds a WrapContentNode from its direction, unbounded flag and
 * alignment callback, and whose update copies the same three values onto an existing node.
 * Equality and hashing use the alignment value in place of the callback lambda.
 */
package a_plugin

private class WrapContentElement(
    val direction: Direction,
    val unbounded: Boolean,
    val alignmentCallback: (IntSize, LayoutDirection) -> IntOffset,
    // Explicit alignment value for equals/hashcode even though it's implicit in
    // the lambda
    val alignment: Any,
    inspectorName: String,
) : ModifierNodeHolder<WrapContentNode>() {
    override fun create(): WrapContentNode {
        return WrapContentNode(
            direction = direction,
            unbounded = unbounded,
            alignmentCallback = alignmentCallback,
        )
    }

    override fun update(node: WrapContentNode) {
        node.direction = direction
        node.unbounded = unbounded
        node.alignmentCallback = alignmentCallback
    }

    /**
     * Elements with equal direction, unbounded and alignment compare equal even when their
     * callbacks are different lambda instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrapContentElement) return false

        if (direction != other.direction) return false
        if (unbounded != other.unbounded) return false
        if (alignment != other.alignment) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so elements that are equal also hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + unbounded.hashCode()
        result = 31 * result + alignment.hashCode()
        return result
    }

    companion object
}
