/*
 * A singleton SelectionStatus that equals only instances of Selected, with a constant hash code
 * and "Selected" as its string.
 */
package a_plugin

object Selected : SelectionStatus() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Selected) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 155909232
    }

    override fun toString(): String {
        return "Selected"
    }
}
