/*
 * Singleton recipe state that equals any ActiveState instance, hashes to a fixed constant and
 * prints as "Active".
 */
package a_plugin

object ActiveState : RecipeBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActiveState) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1821355321
    }

    override fun toString(): String {
        return "Active"
    }
}
