/*
 * Describes a padding modifier as a Compose ModifierNodeElement: construction checks the four edge
 * values, create builds a fresh PaddingModifier node from them, and update copies them onto a node
 * that already exists. Equality and hash code decide whether Compose needs to call update on the
 * existing node at all.
 */
package a_plugin

import androidx.compose.ui.platform.InspectorInfo

private class PaddingElement(
    val start: Float = 0f,
    val top: Float = 0f,
    val end: Float = 0f,
    val bottom: Float = 0f,
    val rtlAware: Boolean,
    val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<PaddingModifier>() {

    /**
     * Any negative edge reaches Preconditions.validate, and NaN skips it: start = -1f triggers the
     * call, while start = Float.NaN or start = 0f does not.
     */
    init {
        if (
            (start < 0f && !start.isNaN()) ||
            (top < 0f && !top.isNaN()) ||
            (end < 0f && !end.isNaN()) ||
            (bottom < 0f && !bottom.isNaN())
        ) {
            Preconditions.validate("Padding must be non-negative")
        }
    }

    override fun create(): PaddingModifier {
        return PaddingModifier(start, top, end, bottom, rtlAware)
    }

    /**
     * Copies all five values onto the reused node so that it ends up matching this element
     * exactly.
     */
    override fun update(node: PaddingModifier) {
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.rtlAware = rtlAware
    }

    /**
     * Only the four edges and rtlAware take part here and in hashCode; inspectorInfo does not, so
     * two elements differing only in inspector data count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingElement ?: return false
        // padding values are compared through the dimension type's own equality
        return uq3.b(start, otherModifier.start) &&
            uq3.b(top, otherModifier.top) &&
            uq3.b(end, otherModifier.end) &&
            uq3.b(bottom, otherModifier.bottom) &&
            rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }
}
