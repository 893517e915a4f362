/*
 * Keeps the current auth tokens in a state flow and in step with a local token store and a remote
 * OpenID Connect repository. Each login and refresh reads the state and a version counter under
 * the mutex, then releases the lock for the network call on the IO dispatcher. It then takes the
 * lock again and drops the result if the version moved in the meantime. storeTokens and
 * clearTokens write the store, bump the version and update the state, and every call to them in
 * this class holds the mutex. A refresh rejected with invalid_grant clears the session and emits
 * the used refresh token on sessionEvents.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.map
import com.garrorio.mobile.core.interfaces.data.outcome.mapUnit
import com.garrorio.mobile.core.interfaces.data.outcome.onSuccess
import com.garrorio.mobile.core.internal.services.authentication.tokens.repository.TokensRepositoryError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

internal open class AuthRequestContext(
    private val tokensLocalStore: TokenStorage,
    private val tokensRemote: OpenIdConnectRepository
) {
    /**
     * Starts as EMPTY and is reset to it by clearTokens; it only takes stored or saved tokens
     * after that.
     */
    private val tokensState = MutableStateFlow(EMPTY)
    /**
     * With no replay, only collectors active at emit time see a rejected refresh token.
     */
    private val sessionEvents = MutableSharedFlow<String>(replay = 0)
    private val mutex = Mutex()
    /**
     * Set when tokens are stored or cleared before initialize has run.
     */
    private var hasPendingChange = false
    /**
     * Set by initialize, storeTokens or clearTokens; once true, initialize no longer overwrites
     * the state with stored data.
     */
    private var initialized = false

    // Bumped on every token change; lets a request detect that the state moved on while the lock was released.
    private var version = 0L

    /** Takes the stored session as the state unless a change came first (the token loading of the core's start). */
    suspend fun initialize() {
        mutex.withLock {
            if (!initialized) {
                (Outcome.fromSuspendable { tokensLocalStore.readTokenData() } as? Outcome.Success)?.let { tokensState.value = it.value }
                initialized = true
            }
        }
    }

    open suspend fun login(
        profileId: String,
        passwordMD5: String
    ): Outcome<Unit> {
        // Captures the fallback refresh token and the version, then releases the lock so the
        // network call does not block other token operations.
        val (previousRefreshToken, startVersion) = mutex.withLock {
            tokensState.value.refreshToken to version
        }

        val tokensResult = withContext(Dispatchers.IO) {
            tokensRemote.requestToken(profileId, passwordMD5)
        }

        return mutex.withLock {
            // For example, if logout runs during the request, the version goes from 3 to 4, so the
            // response is discarded and nothing is stored.
            if (version != startVersion) {
                return@withLock Outcome.Failure.MappedFailure(
                    error = TokensRepositoryError.Message("Token state changed during login")
                )
            }

            // New tokens take the refresh token of the response, else keep the one captured
            // before the request.
            tokensResult.map { tokens ->
                tokens.buildTokens(
                    accountType = AuthFlowType.RESOURCE_OWNER,
                    refreshToken = tokens.refreshToken ?: previousRefreshToken
                )
            }.flatMap { authTokens ->
                storeTokens(authTokens)
            }.mapUnit()
        }
    }

    open suspend fun loginWithCode(
        profileId: String,
        type: String,
        passwordMD5: String
    ): Outcome<Unit> {
        val (previousRefreshToken, startVersion) = mutex.withLock {
            tokensState.value.refreshToken to version
        }

        val tokensResult = withContext(Dispatchers.IO) {
            tokensRemote.requestCodeGrantToken(profileId, type, passwordMD5)
        }

        return mutex.withLock {
            if (version != startVersion) {
                return@withLock Outcome.Failure.MappedFailure(
                    error = TokensRepositoryError.Message("Token state changed during code grant login")
                )
            }

            // Same flow as login, but tokens are tagged CODE_GRANT.
            tokensResult.map { tokens ->
                tokens.buildTokens(
                    accountType = AuthFlowType.CODE_GRANT,
                    refreshToken = tokens.refreshToken ?: previousRefreshToken
                )
            }.flatMap { authTokens ->
                storeTokens(authTokens)
            }.mapUnit()
        }
    }

    open suspend fun refreshTokens(): Outcome<Unit> {
        val (snapshot, startVersion) = mutex.withLock {
            tokensState.value to version
        }

        // Checked on the snapshot, so a logged-out state fails without any network call.
        if (!snapshot.isLoggedIn()) {
            return Outcome.Failure.MappedFailure(
                error = TokensRepositoryError.Message("Tried to refresh tokens but user is logged out")
            )
        }

        // New tokens always keep this refresh token; a refresh token in the response is not used.
        val refreshToken = snapshot.refreshToken
        val tokensResult = withContext(Dispatchers.IO) {
            tokensRemote.requestRefreshToken(
                refreshToken = snapshot.refreshToken,
                logoutWhenReused = false
            )
        }

        return mutex.withLock {
            if (version != startVersion) {
                return@withLock Outcome.Failure.MappedFailure(
                    error = TokensRepositoryError.Message("Token state changed during refresh")
                )
            }

            val failure = tokensResult as? Outcome.Failure.MappedFailure
            val networkError = failure?.error as? TokensRepositoryError.NetworkError

            // Only a NetworkError with status 400 and a message containing invalid_grant ends the
            // session; any other failure passes through map unchanged.
            val isInvalidGrant = networkError != null &&
                    networkError.response.statusCode == 400 &&
                    networkError.response.message.contains("invalid_grant")

            if (isInvalidGrant) {
                // The state is cleared and the event emitted before the clear result is checked,
                // so a failed store clear still ends the session in memory.
                val clearResult = clearTokens()
                sessionEvents.tryEmit(refreshToken)
                // An exception while clearing is returned instead of the generic Session invalid
                // failure.
                if (clearResult is Outcome.Failure.ExceptionFailure) {
                    return@withLock clearResult
                }

                return@withLock Outcome.Failure.MappedFailure(
                    error = TokensRepositoryError.Message("Session invalid")
                )
            }

            tokensResult.map { tokens ->
                tokens.buildTokens(
                    accountType = snapshot.accountType,
                    refreshToken = refreshToken
                )
            }.flatMap { authTokens ->
                storeTokens(authTokens)
            }.mapUnit()
        }
    }

    open suspend fun logout(): Outcome<Unit> {
        return mutex.withLock {
            // Runs under the lock, so a login or refresh in flight sees the version change and
            // discards its result.
            clearTokens()
        }
    }

    open suspend fun saveTokens(
        tokens: AuthTokens
    ): Outcome<AuthTokens> {
        return mutex.withLock {
            storeTokens(tokens)
        }
    }

    suspend fun clearTokens(): Outcome<Unit> {
        val result = Outcome.fromSuspendable {
            tokensLocalStore.clearTokenData()
        }
        // Bumped even when clearing the store failed, because the in-memory state is reset
        // regardless.
        version++
        if (!initialized) {
            hasPendingChange = true
        }

        initialized = true
        tokensState.value = EMPTY
        sessionEvents.resetReplayCache()
        return result
    }

    suspend fun storeTokens(
        tokens: AuthTokens
    ): Outcome<AuthTokens> {
        // Everything in onSuccess runs only if the save succeeds; a failed save leaves the version
        // and state untouched. The state takes the value returned by the store.
        return Outcome.fromSuspendable {
            tokensLocalStore.saveTokenData(tokens)
        }.onSuccess { savedTokens ->
            version++
            if (!initialized) {
                hasPendingChange = true
            }

            initialized = true
            tokensState.value = savedTokens
        }
    }

    companion object {
        private val EMPTY = AuthTokens(
            accessToken = "",
            idToken = "",
            expiresAtMillis = 0L,
            refreshToken = "",
            accountType = AuthFlowType.RESOURCE_OWNER
        )

        private fun TokensResponse.buildTokens(
            accountType: AuthFlowType,
            refreshToken: String
        ): AuthTokens {
            // For example, expiresInSeconds 3600 gives an expiry 3,600,000 ms after now.
            val epochMillis = System.currentTimeMillis() + expiresInSeconds * 1000L
            return AuthTokens(
                accessToken = accessToken,
                idToken = idToken,
                expiresAtMillis = epochMillis,
                accountType = accountType,
                refreshToken = refreshToken
            )
        }
    }
}
