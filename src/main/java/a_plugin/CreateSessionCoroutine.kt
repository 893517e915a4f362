/*
 * Builds an account update event from the legacy store. It reads the access and refresh tokens and
 * a user id, makes sure a web session token exists, and attaches the resolved login type.
 */
package a_plugin

class CreateSessionLambda(
    private val useCase: CreateSessionUseCaseImpl,
    private val resolvedLoginType: CreateSessionUseCaseImpl.ResolvedLoginType,
) : suspend (TaskScope) -> AccountEvent.AccountUpdate {
    override suspend fun invoke(scope: TaskScope): AccountEvent.AccountUpdate {
        val legacyStore = useCase.legacyStore
        val accessToken = legacyStore.accessToken()
        val refreshToken = legacyStore.refreshToken()
        // The value read is cast to Number, so a null or non-numeric value throws here rather than
        // giving a default.
        val userId = (legacyStore.read(StoreValueReader(8)) as Number).toLong()
        // Reuses the stored web session token or creates and stores a new one.
        val webSessionToken = runCatching {
            // Any exception while reading or saving the token leaves the token null, and the
            // update is still returned.
            legacyStore.getWebSessionToken()?.takeIf { it.isNotBlank() }
                ?: IdGenerator.randomId().also(legacyStore::setWebSessionToken)
        }.getOrNull()
        return AccountEvent.AccountUpdate(accessToken, refreshToken, userId, webSessionToken, resolvedLoginType.loginType)
    }
}
