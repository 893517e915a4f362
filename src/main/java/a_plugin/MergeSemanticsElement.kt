/*
 * Modifier element that builds a MergeSemanticsNode from a merge flag and a semantics lambda, and
 * on recomposition copies both onto the existing node through update. Equality compares the lambda
 * by identity, so a newly allocated lambda makes elements unequal.
 */
package a_plugin

import androidx.compose.ui.Modifier

class MergeSemanticsElement(
    val mergeDescendants: Boolean,
    val properties: SemanticsPropertyReceiver.() -> Unit,
) : ModifierNodeElement<MergeSemanticsNode>(), SemanticsModifier {
    // Built anew on every read
    override val semanticsConfiguration: SemanticsConfiguration
        get() = SemanticsConfiguration().apply {
            isMergingSemanticsOfDescendants = mergeDescendants
            properties()
        }

    /**
     * removeDescendants is always false for nodes made here.
     */
    override fun create(): MergeSemanticsNode = MergeSemanticsNode(
        mergeDescendants = mergeDescendants,
        removeDescendants = false,
        properties = properties,
    )

    override fun update(node: MergeSemanticsNode) {
        node.mergeDescendants = mergeDescendants
        node.properties = properties
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MergeSemanticsElement) return false
        return mergeDescendants == other.mergeDescendants && properties === other.properties
    }

    override fun hashCode(): Int {
        // Equal elements share the same lambda object, so their hashes agree.
        var result = mergeDescendants.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }
}
