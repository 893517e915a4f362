/*
 * Holds one tab's horizontal placement and width in DensityPixels; two positions are equal only
 * when all three fields match.
 */
package a_plugin

class TabPosition2(
    val left : DensityPixels,
    val width : DensityPixels,
    val contentWidth : DensityPixels
) {

    override fun equals (other : Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is TabPosition2) {
            return false
        }
        if (left != other.left) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (contentWidth != other.contentWidth) {
            return false
        }
        return true
    }

    /**
     * Combines the same three fields that equals compares, using a multiplier of 31, so equal
     * positions always hash alike.
     */
    override fun hashCode () : Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + contentWidth.hashCode()
        return result
    }

    override fun toString () : String {
        // right is derived from left plus width and is not stored, so left 10 with width 40 prints
        // right=50.
        return "TabPosition(left=${left}, right=${left + width}, width=${width}, contentWidth=${contentWidth})"
    }
}
