/*
 * Holds one keyframe's vector, easing and arc mode, the last as a raw Int. equals and hashCode
 * compare all three fields, so equal keyframes hash alike. toString renders the Int as
 * ArcMode(value=…) under the name arcMode.
 */
package a_plugin

internal class VectorizedKeyframeSpecElementInfo(
    val vectorValue: Vector,
    val easing: Descriptor,
    val arcModeValue: Int // arcMode
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorizedKeyframeSpecElementInfo) return false
        if (vectorValue != other.vectorValue) return false
        if (easing != other.easing) return false
        if (arcModeValue != other.arcModeValue) return false
        return true
    }

    /**
     * Hash is 31 * (31 * vectorHash + easingHash) + arcModeValue. For example, hashes 1 and 2 with
     * arc mode 0 give 31 * 33 + 0 = 1023.
     */
    override fun hashCode(): Int {
        var result = vectorValue.hashCode()
        result = 31 * result + easing.hashCode()
        result = 31 * result + arcModeValue.hashCode()
        return result
    }

    /**
     * Prints arcMode=ArcMode(value=N) rather than the field name arcModeValue.
     */
    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(" +
                "vectorValue=" + vectorValue.toString() +
                ", easing=" + easing.toString() +
                ", arcMode=" + "ArcMode(value=" + arcModeValue.toString() + ")" +
                ")"
    }
}
