/*
 * Pairs a width with a brush as a value type, so equality, hashing and the text form all come from
 * just those two fields.
 */
package a_plugin

class BorderStroke(val width: Dimension, val brush: BrushPainter) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false
        if (width != other.width) return false
        if (brush != other.brush) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Multiplying by 31 before adding the brush hash means equal pairs always hash alike.
        result = result * 31 + brush.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderStroke(width=$width, brush=$brush)"
    }
}
