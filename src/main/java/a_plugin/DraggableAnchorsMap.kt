/*
 * Answers nearest-anchor and offset lookups over a map of anchor keys to offsets. Closest searches
 * return null on an empty map, and position lookups return NaN when nothing is found.
 */
package a_plugin

import kotlin.math.abs

class DraggableAnchorsMap(@JvmField val anchors: Map<Any, Float>) : EmptyMarker5 {

    fun closestAnchor(offset: Float): Any? {
        return anchors.minByOrNull { (_, anchorOffset) ->
            abs(offset - anchorOffset)
        }?.key
    }

    /**
     * Anchors on the wrong side score infinity. For example, offset 10 with A=5 and B=20,
     * searching upwards, picks B. If every anchor lies behind, the first entry is returned, not
     * null.
     */
    fun closestAnchor(offset: Float, searchUpwards: Boolean): Any? {
        return anchors.minByOrNull { (_, anchor) ->
            val delta = if (searchUpwards) anchor - offset else offset - anchor
            if (delta < 0) Float.POSITIVE_INFINITY else delta
        }?.key
    }

    fun minAnchorPosition(): Float {
        return anchors.values.minOrNull() ?: Float.NaN
    }

    fun getPosition(anchor: Any?): Float {
        return anchors[anchor] ?: Float.NaN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraggableAnchorsMap)
            return false

        return anchors == other.anchors
    }

    override fun hashCode(): Int {
        return anchors.hashCode() * 31
    }

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
