/*
 * Describes a stylus hover icon modifier. create builds a StylusHoverIconElement from the three
 * values, and update copies them onto an existing node. Equality and hashing use all three values.
 */
package a_plugin

class StylusHoverIconModifierElement(
    val icon: HoverIcon,
    val overrideDescendants: Boolean = false,
    val touchBoundsExpansion: BoundsExpansion? = null,
) : ModifierNodeElement<StylusHoverIconElement>() {
    override fun create(): StylusHoverIconElement {
        return StylusHoverIconElement(icon, overrideDescendants, touchBoundsExpansion)
    }

    override fun update(node: StylusHoverIconElement) {
        if (node.icon != icon) {
            node.icon = icon
            // An icon change on a node that is not hovered is stored but not refreshed.
            if (node.hovered) {
                node.refreshIcon()
            }
        }
        // overrideDescendants and touchBoundsExpansion are written on every update, whether or not
        // they changed.
        node.setOverrideDescendants(overrideDescendants)
        node.touchBoundsExpansion = touchBoundsExpansion
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHoverIconModifierElement) return false
        if (icon != other.icon) return false
        if (overrideDescendants != other.overrideDescendants) return false
        if (touchBoundsExpansion != other.touchBoundsExpansion) return false
        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + overrideDescendants.hashCode()
        result = 31 * result + (touchBoundsExpansion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StylusHoverIconModifierElement(icon=$icon, " +
                "overrideDescendants=$overrideDescendants, " +
                "touchBoundsExpansion=$touchBoundsExpansion)"
    }
}
