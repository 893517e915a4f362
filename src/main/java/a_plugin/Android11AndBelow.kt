/*
 * Singleton AbstractBase that equals only itself, with a fixed hash code and name.
 */
package a_plugin

object Android11AndBelow : AbstractBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Android11AndBelow) return false
        return true
    }

    override fun hashCode(): Int = -1510491878

    override fun toString(): String = "Android11AndBelow"
}
