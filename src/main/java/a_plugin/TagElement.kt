package a_plugin

import androidx.compose.ui.Modifier

/**
 * Modifier element that carries a tag string: create builds a TagNode holding it, update writes it
 * into an existing node, which must be a TagNode or the cast throws, and equality and hashing use
 * only the tag.
 */
private class TagElement(private val tag: String) : ModifierNodeHolder() {
    override fun create() = TagNode(tag)
    override fun update(node: Modifier.a) {
        (node as TagNode).tag = tag
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagElement) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }
}
