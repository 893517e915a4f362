/*
 * Keeps the collaborators for session token refresh and a coroutine scope built from a supervisor
 * job and the given dispatcher. resolveHostSessionToken awaits the account manager's session token
 * and returns null after logging any failure other than cancellation.
 */
package a_plugin

import java.util.concurrent.CancellationException

class SessionTokenRefresher(
    val accountManagerRepository: AccountManagerRepository,
    val tokenRefreshHandlers: List<TokenRefreshHandler>,
    val tokenRefreshRepository: TokenRefreshRepository,
    val tokenRefreshFailed: ProgramChangesFlow,
    val coreTokenEventReader: SessionCache,
    dispatchers: Dispatchers
) {

    /**
     * The cast requires dispatchers to be DefaultDispatchers, so any other type makes construction
     * throw a ClassCastException.
     */
    val scope = ConcurrentRefreshRunner.createScope(CoroutineJobs.supervisorJob() + (dispatchers as DefaultDispatchers).dispatcher)

    suspend fun resolveHostSessionToken(): String? =
        runCatching {
            accountManagerRepository.getSessionToken().await()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.log(error, "Unable to resolve current host session token for Core invalidation")
        }.getOrNull()
}
