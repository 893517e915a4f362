/*
 * Finds the first RecipeType whose name matches ignoring case; a null or unmatched name returns
 * null.
 */
package a_plugin

class TypeFinder {
    companion object {
        @JvmStatic
        fun findByName(name: String?): RecipeType? {
            return RecipeType.entries.firstOrNull {
                it.name.equals(name, ignoreCase = true)
            }
        }
    }
}
