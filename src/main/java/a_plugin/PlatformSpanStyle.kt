/*
 * Stateless style marker: every instance equals every other, all hash to 0 and print the same, so
 * the shared Instance can stand in for any new one.
 */
package a_plugin

public class PlatformSpanStyle {
    companion object {
        @JvmField
        val Instance = PlatformSpanStyle()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformSpanStyle) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "PlatformSpanStyle()"
    }
}
