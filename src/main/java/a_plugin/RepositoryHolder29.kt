package a_plugin

/**
 * Only holds the repository; it adds no behaviour.
 */
class RepositoryHolder29(val repository: RecipeDataRepository)
