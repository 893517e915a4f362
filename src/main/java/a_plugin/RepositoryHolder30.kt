/*
 * Wraps a single RecipeRepository3 and exposes it as a read-only property.
 */
package a_plugin

class RepositoryHolder30(val repository: RecipeRepository3)
