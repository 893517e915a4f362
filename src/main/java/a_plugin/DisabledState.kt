/*
 * Defines the singleton Disabled recipe state, equal only to itself, with a fixed hash constant
 * and its name as text.
 */
package a_plugin

object Disabled : RecipeBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Disabled) return false
        return true
    }

    override fun hashCode(): Int = -97277969

    override fun toString(): String = "Disabled"
}
