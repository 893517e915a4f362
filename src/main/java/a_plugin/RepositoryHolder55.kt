/*
 * Wraps a RecipeRepository in a holder that has no behaviour of its own.
 */
package a_plugin

class RepositoryHolder55(val repository: RecipeRepository)
