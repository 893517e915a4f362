/*
 * Wraps an aspect ratio and a flag for matching height constraints first, and rejects a ratio that
 * is not positive when the element is built. getNode creates a fresh AspectRatioNode, and setNode
 * copies both values onto an existing one.
 */
package a_plugin

internal class AspectRatioElement(
    val aspectRatio: Float,
    val matchHeightConstraintsFirst: Boolean,
    val inspectorInfo: InspectorInfo.() -> Unit,
) : ModifierNodeHolder<AspectRatioNode>() {
    init {
        // Written as a negated comparison so that NaN fails too, because NaN > 0 is false.
        if (!(aspectRatio > 0)) {
            throwIllegalArgumentException("aspectRatio $aspectRatio must be > 0")
        }
    }

    override fun getNode(): AspectRatioNode = AspectRatioNode(aspectRatio, matchHeightConstraintsFirst)

    override fun setNode(node: AspectRatioNode) {
        node.aspectRatio = aspectRatio
        node.matchHeightConstraintsFirst = matchHeightConstraintsFirst
    }

    /**
     * Equality and hashCode use only the ratio and the flag, so inspectorInfo does not affect
     * whether two elements are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AspectRatioElement ?: return false
        return aspectRatio == otherModifier.aspectRatio &&
            matchHeightConstraintsFirst == otherModifier.matchHeightConstraintsFirst
    }

    override fun hashCode(): Int {
        var result = aspectRatio.hashCode()
        result = 31 * result + matchHeightConstraintsFirst.hashCode()
        return result
    }
}
