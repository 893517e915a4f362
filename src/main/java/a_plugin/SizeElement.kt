/*
 * Describes a size modifier for Compose: getNode2 builds a SizeNode from fraction, width and
 * height, and setNode copies the same three values into an existing node. equals and hashCode use
 * exactly these fields, so inspectorName never affects whether two elements are equal.
 */
package a_plugin

import androidx.compose.ui.Modifier

private class SizeElement(
    val fraction: Float,
    val width: StateDelegate? = null,
    val height: StateDelegate? = null,
    inspectorName: String
) : ModifierNodeHolder() {
    override fun getNode2(): Modifier.a = SizeNode(fraction, width, height)

    override fun setNode(node: Modifier.a) {
        (node as SizeNode).apply {
            this.fraction = this@SizeElement.fraction
            this.width = this@SizeElement.width
            this.height = this@SizeElement.height
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeElement) return false
        return fraction == other.fraction && width == other.width && height == other.height
    }

    override fun hashCode(): Int {
        var result = (width?.hashCode() ?: 0) * 31
        result = (result + (height?.hashCode() ?: 0)) * 31
        return fraction.hashCode() + result
    }
}
