/*
 * Groups the customer recipes repository with the token refresh use case for injection.
 */
package a_plugin

class CustomerRecipesDependencies(
    val customerRecipesRepository: CustomerRecipesRepository,
    val tokenRefreshUseCase: TokenRefreshUseCase,
)
