/*
 * Holds one RecipeRepository3 reference and has no behavior of its own.
 */
package a_plugin

class ProductRepositoryHolder2(val repository: RecipeRepository3)
