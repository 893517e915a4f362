/*
 * Wraps a single SearchRecipeRepository, exposed as a read-only property.
 */
package a_plugin

class SearchRecipeUseCases(
    val searchRecipeRepository: SearchRecipeRepository
)
