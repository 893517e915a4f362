/*
 * Value object for stroke settings: width, miter limit, cap, join and an optional path effect. The
 * defaults are zero width, miter 4, butt cap and miter join. Equality, hashing and the text form
 * all cover the same five fields.
 */
package a_plugin

class StrokeStyle(
    val width: Float = 0.0F,
    val miter: Float = 4.0F,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter,
    val pathEffect: PathEffectWrapper? = null
) : AbstractDefaults() {

    /**
     * Fields are compared in declaration order and the first mismatch returns false. Only another
     * StrokeStyle can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        // A null path effect adds 0 to the hash.
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints under the name Stroke. Any join other than Miter, Round or Bevel appears as Unknown.
     */
    override fun toString(): String {
        return "Stroke(width=$width, miter=$miter, " +
                "cap=${cap.toDebugString()}, " +
                "join=${
                    when (join) {
                        StrokeJoin.Miter -> "Miter"
                        StrokeJoin.Round -> "Round"
                        StrokeJoin.Bevel -> "Bevel"
                        else -> "Unknown"
                    }
                }, " +
                "pathEffect=${pathEffect})"
    }

    companion object
}
