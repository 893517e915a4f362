/*
 * Value holder pairing window bounds with a display density. Equality, hashing and the string form
 * all use both fields. The Rect constructor wraps the rectangle in WindowBounds first.
 */
package a_plugin

import android.graphics.Rect

internal class WindowMetricsWrapper(private val _bounds: WindowBounds, private val density: Float) {

    constructor(bounds: Rect, density: Float) : this(WindowBounds(bounds), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false
        other as WindowMetricsWrapper
        if (_bounds != other._bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        // Combines both field hashes with the usual 31 multiplier, in the same order as the
        // equality check.
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "WindowMetrics(_bounds=$_bounds, density=$density)"
}
