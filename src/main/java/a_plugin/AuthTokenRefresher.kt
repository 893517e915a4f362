/*
 * Exposes account data and access-token refresh, both built on the account repository's reactive
 * streams; refreshAccessToken hands each refresh-token result to a TokenRefreshFunction that
 * receives this instance and 0.
 */
package a_plugin

class AuthTokenRefresher(
    val accountManagerRepository: AccountManagerRepository,
    val homeRepository: ScsHomeLoader,
    val tokenRefreshHandlers: List<TokenRefreshHandler2>,
    val environmentRepository: EnvironmentSettings,
    val api: AuthApi,
    val mapper: AuthTokenMapper
) : ThermoRepository {

    val cache = HashMap<Any?, Any?>()

    fun fetchAccountData() = accountManagerRepository
        .accountValidationData()
        .map(AccountMappers.toAccountData)

    fun refreshAccessToken() = accountManagerRepository
        .refreshTokenInformation()
        .flatMap(TokenRefreshFunction(this, 0))

    companion object {
        const val ZERO_VALUE = 0
    }
}
