/*
 * Recipe use-case provider holding a single recipe loading use case.
 */
package a_plugin

class RecipeUseCaseHolder(val loadRecipeUseCase: LoadRecipeUseCase) : RecipeUseCaseProvider
