/*
 * Holds four edge insets plus an extra Dp value, with equality and hashing defined over start,
 * top, end, bottom and extra.
 */
package a_plugin

import androidx.compose.ui.unit.Dp

class Insets5(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
    unusedExtra: Dp,
    val extra: Dp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is Insets5) return false
        if (start != other.start) return false
        if (top != other.top) return false
        if (end != other.end) return false
        if (bottom != other.bottom) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines, with the usual 31 multiplier, the same five fields that equals
        // compares, so equal instances always hash alike.
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + extra.hashCode()
        return result
    }
}
