/*
 * Holds a decoded image together with a flag saying whether it was sampled, with equality, hashing
 * and text based on both fields.
 */
package a_plugin

public class DecodeResult(image: Image3, isSampled: Boolean) {
    public val image: Image3 = image
    public val isSampled: Boolean = isSampled

    /**
     * Combines the fields as image hash times 31 plus the flag's hash, which agrees with equals,
     * so equal results hash alike.
     */
    override fun hashCode(): Int {
        val i = this.image.hashCode() * 31
        val z = this.isSampled
        return z.hashCode() + i
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is DecodeResult) {
            return false
        }
        if (this.image != obj.image) {
            return false
        }
        return this.isSampled == obj.isSampled
    }

    override fun toString(): String {
        val sb = StringBuilder("DecodeResult(image=").append(image).append(", isSampled=")
        sb.append(isSampled).append(')')
        val string = sb.toString()
        return string
    }
}
