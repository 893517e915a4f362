/*
 * Groups a token refresh use case and a customer recipes repository together.
 */
package a_plugin

class RecipeSyncDependencies(
    val tokenRefreshUseCase: TokenRefreshUseCase,
    val customerRecipesRepository: CustomerRecipesRepository,
)
