/*
 * A singleton AbstractLayoutHolder that prints as "Android"; any AndroidPlatform instance compares
 * equal and shares one fixed hash code.
 */
package a_plugin

internal object AndroidPlatform : AbstractLayoutHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidPlatform) return false

        return true
    }

    override fun hashCode(): Int {
        return 1321794940
    }

    override fun toString() = "Android"
}
