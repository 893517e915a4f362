/*
 * Value type pairing a linearity setting with a subpixel-positioning flag, with equality and
 * hashing over both; the private constructor is used only by the companion, which creates the
 * Static and Animated instances.
 */
package a_plugin

class TextMotion private constructor(linearity: Int, subpixelTextPositioning: Boolean) {
    val linearity: Int
    val subpixelTextPositioning: Boolean
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextMotion) {
            return false
        }
        if (this.linearity != other.linearity) {
            return false
        }
        return this.subpixelTextPositioning == other.subpixelTextPositioning
    }

    override fun hashCode(): Int {
        return 31 * this.linearity.hashCode() + this.subpixelTextPositioning.hashCode()
    }

    override fun toString(): String {
        // Compares by value, so any instance equal to Static or Animated prints that name and
        // anything else prints Invalid.
        return if (this == Static) "TextMotion.Static" else if (this == Animated) "TextMotion.Animated" else "Invalid"
    }

    init {
        this.linearity = linearity
        this.subpixelTextPositioning = subpixelTextPositioning
    }

    companion object {
        @JvmField val Animated: TextMotion
        @JvmField val Static: TextMotion

        init {
            Static = TextMotion(TextLinearity.staticLinearity, false)
            Animated = TextMotion(TextLinearity.animatedLinearity, true)
        }
    }
}
