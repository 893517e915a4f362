/*
 * A singleton loading ImportResult that is equal only to itself, has a fixed hash code and prints
 * as "Loading".
 */
package a_plugin

object LoadingState2 : ImportResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingState2) return false
        return true
    }

    override fun hashCode(): Int {
        return -1428177677
    }

    override fun toString(): String {
        return "Loading"
    }
}
