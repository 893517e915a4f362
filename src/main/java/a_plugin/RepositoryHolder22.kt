package a_plugin

/**
 * Holds the RecipeRepository it is given and adds no behavior.
 */
class RepositoryHolder22(val repository: RecipeRepository)
