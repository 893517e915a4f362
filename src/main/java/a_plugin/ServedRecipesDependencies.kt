/*
 * Bundles a served-recipes repository with a use case that loads recipe information.
 */
package a_plugin

class ServedRecipesDependencies(
    val evromexServedRepository: EvromexServedRepository,
    val loadRecipesInformationUseCase: LoadRecipesInformationUseCase
)
