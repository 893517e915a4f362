/*
 * Holds two Long indents, one for the first line and one for the following lines, both defaulting
 * to wkd.w(0), with ZERO as a shared default instance. Equality compares each field through qvc.a,
 * and toString renders each through qvc.d.
 */
package a_plugin

class TextIndent(
    val firstLine: Long = wkd.w(0),
    val restLine: Long = wkd.w(0)
) {
    companion object {
        @JvmField
        val ZERO = TextIndent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        if (!qvc.a(firstLine, other.firstLine)) return false
        if (!qvc.a(restLine, other.restLine)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=${qvc.d(firstLine)}, restLine=${qvc.d(restLine)})"
    }
}
