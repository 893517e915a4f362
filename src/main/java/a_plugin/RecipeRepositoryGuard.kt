/*
 * Declares a class that takes a RecipeRepository constructor parameter and has no body.
 */
package a_plugin

class RecipeRepositoryGuard(recipeRepository: RecipeRepository)
