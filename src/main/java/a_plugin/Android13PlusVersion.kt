/*
 * A singleton marker in the AbstractBase family: any two references are equal, and it has a fixed
 * hash and the text Android13Plus.
 */
package a_plugin

object Android13PlusVersion : AbstractBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Android13PlusVersion) return false

        return true
    }

    override fun hashCode(): Int = 1072366876

    override fun toString(): String = "Android13Plus"
}
