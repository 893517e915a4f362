/*
 * An immutable pair of horizontal scale and skew that compares by value. The defaults of scale 1
 * and skew 0 match IDENTITY.
 */
package a_plugin

class TextGeometricTransform(
    val scaleX: Float = 1f,
    val skewX: Float = 0f
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextGeometricTransform) {
            return false
        }
        return scaleX == other.scaleX && skewX == other.skewX
    }

    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        // Mixes both fields with the multiplier 31, the same fields that equals compares, so equal
        // transforms hash alike.
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        val IDENTITY = TextGeometricTransform(1f, 0f)
    }
}
