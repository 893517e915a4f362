package a_plugin

/**
 * Plain class, not a data class, so two holders are equal only if they are the same instance.
 */
class RepositoryHolder2(
    val repository: RecipeRepository
)
