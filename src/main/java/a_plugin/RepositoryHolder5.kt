/*
 * Holds a single RecipeRepository, exposed as a read-only property.
 */
package a_plugin

class RepositoryHolder5(val repository: RecipeRepository)
