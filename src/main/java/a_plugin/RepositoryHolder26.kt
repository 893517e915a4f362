/*
 * Holds a RecipeRepository exposed as read-only repository.
 */
package a_plugin

class RepositoryHolder26(val repository: RecipeRepository)
