package a_plugin

/**
 * Holds the repository and token refresh use case; it has no methods.
 */
class SessionRefresher(
    @JvmField val repository: CustomerRecipesRepository,
    @JvmField val tokenRefreshUseCase: TokenRefreshUseCase,
) {
}
