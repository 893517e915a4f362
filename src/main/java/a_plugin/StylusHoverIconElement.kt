/*
 * Hover-icon element that reports a fixed stylus inspector name, stores a new icon on a provider
 * found by lookup, and accepts only two pointer type values.
 */
package a_plugin

import androidx.compose.ui.platform.n

/** Pointer icon node used while a stylus hovers. */
internal class StylusHoverIconElement(
    icon: uk9,
    overrideDescendants: Boolean = false,
    options: cr3? = null
) : vj5(icon, overrideDescendants, options) {
    val inspectorName: String = "androidx.compose.ui.input.pointer.StylusHoverIcon"

    override fun e(): Any = inspectorName

    /**
     * The icon is stored only when the lookup finds a provider; otherwise the new value is
     * dropped.
     */
    override fun n0(value: uk9) {
        val provider = ox1.a(this, n.u) as vk9?
        if (provider != null) {
            (provider as ei).a = value
        }
    }

    /**
     * Returns true only for nl9.e and nl9.f, and false for every other type value.
     */
    override fun p0(type: Int): Boolean {
        val isStylusType = type == nl9.e || type == nl9.f
        return isStylusType
    }
}
