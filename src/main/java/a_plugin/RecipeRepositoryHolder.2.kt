/*
 * Holder exposing one RecipeRepository through a read-only property.
 */
package a_plugin

class RecipeRepositoryHolder(val repository: RecipeRepository)
