/*
 * Immutable holder for four edge values, with field-by-field equality, a matching hash, a readable
 * string form and a shared zero instance.
 */
package a_plugin

class ViewDimensions(val left: Int,val top: Int,val right: Int,val bottom: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewDimensions) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        // Each Int hashes to itself, so for (1,2,3,4) the result is ((1·31+2)·31+3)·31+4 = 31810.
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewDimensions(left=$left, top=$top, right=$right, bottom=$bottom)"
    }

    companion object {
        val EMPTY = ViewDimensions(0,0,0,0)
    }
}
