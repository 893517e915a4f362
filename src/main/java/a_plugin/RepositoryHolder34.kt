/*
 * Wraps one RecipeRepository3 and declares an empty companion object.
 */
package a_plugin

class RepositoryHolder34(
    val repository: RecipeRepository3
) {
    companion object
}
