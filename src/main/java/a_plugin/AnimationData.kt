/*
 * Immutable holder of a zoom factor, a Long offset and a rotation in degrees. It has value
 * equality, a matching hash and a readable toString.
 */
package a_plugin

class AnimationData(
    val zoom: Float,
    val offset: Long,
    val degrees: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimationData) return false
        // Float.compareTo is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode below.
        if (zoom.compareTo(other.zoom) != 0) return false
        if (!Offset2.c(offset, other.offset)) return false
        return degrees.compareTo(other.degrees) == 0
    }

    override fun hashCode(): Int {
        var result = zoom.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + degrees.hashCode()
        return result
    }

    override fun toString(): String =
        "AnimationData(zoom=$zoom, offset=${Offset2.i(offset)}, degrees=$degrees)"
}
