/*
 * Modifier element that carries three nullable animation specs, for fade-in, placement and
 * fade-out, into a LazyLayoutAnimateItemNode. create builds a node from the current specs, and
 * update overwrites all three specs on an existing node. Equality and hash cover all three specs,
 * nulls included.
 */
package a_plugin

import androidx.compose.ui.Modifier

class LazyLayoutAnimateItemElement(
    val fadeInSpec: AnimationSpec2?,
    val placementSpec: AnimationSpec2?,
    val fadeOutSpec: AnimationSpec2?,
) : ModifierNodeElement<Modifier.Node>() {
    override fun create() = LazyLayoutAnimateItemNode(fadeInSpec, placementSpec, fadeOutSpec)

    /**
     * The cast assumes the node came from create, so any other node type fails with
     * ClassCastException.
     */
    override fun update(node: Modifier.Node) {
        (
            node as LazyLayoutAnimateItemNode
        ).apply {
            this.fadeInSpec = this@LazyLayoutAnimateItemElement.fadeInSpec
            this.placementSpec = this@LazyLayoutAnimateItemElement.placementSpec
            this.fadeOutSpec = this@LazyLayoutAnimateItemElement.fadeOutSpec
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LazyLayoutAnimateItemElement) return false
        if (fadeInSpec != other.fadeInSpec) return false
        if (placementSpec != other.placementSpec) return false
        if (fadeOutSpec != other.fadeOutSpec) return false

        return true
    }

    override fun hashCode(): Int {
        // A null spec hashes as 0, matching the null-aware comparison in equals.
        var result = fadeInSpec?.hashCode() ?: 0
        result = 31 * result + (placementSpec?.hashCode() ?: 0)
        result = 31 * result + (fadeOutSpec?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "LazyLayoutAnimateItemElement(fadeInSpec=$fadeInSpec, placementSpec=$placementSpec, fadeOutSpec=$fadeOutSpec)"
}
