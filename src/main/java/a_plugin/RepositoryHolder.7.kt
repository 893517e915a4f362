/*
 * Holds one RecipeRepository, set at construction and exposed read-only.
 */
package a_plugin

class RepositoryHolder(
    val repository: RecipeRepository
)
