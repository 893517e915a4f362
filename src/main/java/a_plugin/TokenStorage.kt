package a_plugin

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Loads saved tokens, preferring the JSON snapshot over the per-field keys. A save whose version
 * is not newer than the invalidation marker is rejected.
 */
internal class TokenStorage(
    coreSecuredStorage: SecuredStorage,
) {
    val secureStorage = coreSecuredStorage
    val mutex = Mutex()
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun loadTokens(): Outcome<ShoppingListState> =
        mutex.withLock {
            // The version sits before ':' in the invalidation marker; an unparsable one counts as 1.
            val clearedAtVersion = secureStorage.get(KEY_TOKENS_INVALIDATED)?.let {
                it.substringBefore(':').toLongOrNull() ?: 1L
            }
            // The per-field keys are read only when no snapshot is stored at all. A snapshot that
            // exists but fails to decode or validate returns its failure instead.
            readSnapshot(clearedAtVersion)
                ?: readIndividualTokens(clearedAtVersion)
        }

    /** The stored session, for a request that needs it; throws when none is stored. */
    suspend fun getAuthTokensOrThrow(): ShoppingListState =
        (loadTokens() as? Outcome.Success)?.value ?: throw IllegalStateException("No saved tokens")

    /** The stored session as the core token service holds it; throws when none is stored. */
    suspend fun readTokenData(): AuthTokens = getAuthTokensOrThrow().let {
        AuthTokens(it.accessToken, "", it.expiresAt, it.refreshToken, it.loginType)
    }

    /** Stores the core token service's tokens as the session (no session token) and gives them back. */
    suspend fun saveTokenData(tokens: AuthTokens): AuthTokens {
        saveTokens(ShoppingListState(tokens.accessToken, tokens.refreshToken, tokens.expiresAtMillis, null, tokens.accountType))
        return tokens
    }

    suspend fun clearTokenData() = clearTokens()

    private fun readSnapshot(clearedAtVersion: Long?): Outcome<ShoppingListState>? {
        val snapshotRaw = secureStorage.get(KEY_TOKENS_SNAPSHOT) ?: return null
        val snapshot = runCatching {
            json.decodeFromString(StoredTokensSnapshot.serializer(), snapshotRaw)
        }.getOrElse {
            return Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_TOKENS_SNAPSHOT))
        }

        // The version must be strictly newer than the marker: with the marker at 3, a snapshot at
        // 3 is rejected and one at 4 loads.
        if (clearedAtVersion != null && snapshot.version <= clearedAtVersion) {
            return Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_TOKENS_INVALIDATED))
        }

        // The login type is stored as an AuthFlowType name, so an unknown name counts as a missing
        // login type.
        val loginType = runCatching { AuthFlowType.valueOf(snapshot.loginType) }.getOrNull()
            ?: return Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_LOGIN_TYPE))

        val expiresAt = snapshot.expiresAt
            ?: return Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_EXPIRES_AT))

        return Outcome.Success(
            ShoppingListState(
                accessToken = snapshot.accessToken,
                refreshToken = snapshot.refreshToken,
                expiresAt = expiresAt,
                sessionToken = snapshot.sessionToken,
                loginType = loginType,
            ),
        )
    }

    private fun readIndividualTokens(clearedAtVersion: Long?): Outcome<ShoppingListState> {
        val accessToken = secureStorage.get(KEY_ACCESS_TOKEN)
        val refreshToken = secureStorage.get(KEY_REFRESH_TOKEN)
        val expiresAt = secureStorage.get(KEY_EXPIRES_AT)?.toLongOrNull()
        val sessionToken = secureStorage.get(KEY_SESSION_TOKEN)
        val loginTypeValue = secureStorage.get(KEY_LOGIN_TYPE)
        val loginType = loginTypeValue?.let {
            runCatching {
                AuthFlowType.valueOf(it)
            }.getOrNull()
        }
        val version = secureStorage.get(KEY_TOKENS_VERSION)?.toLongOrNull()

        // The checks run in this order, so the failure names the first missing key. The session
        // token is optional and never fails the load.
        return when {
            accessToken == null -> Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_ACCESS_TOKEN))
            refreshToken == null -> Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_REFRESH_TOKEN))
            expiresAt == null -> Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_EXPIRES_AT))
            loginType == null -> Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_LOGIN_TYPE))
            // Once a marker exists, per-field tokens without a readable version count as
            // invalidated.
            clearedAtVersion != null && (version == null || version <= clearedAtVersion) ->
                Outcome.Failure.MappedFailure(NoSavedTokens(missingEntry = KEY_TOKENS_INVALIDATED))
            else -> Outcome.Success(
                ShoppingListState(
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                    expiresAt = expiresAt,
                    sessionToken = sessionToken,
                    loginType = loginType,
                ),
            )
        }
    }

    /**
     * Stores a new session under the per-field keys at the next version (so it is newer than any
     * invalidation marker) and drops an older snapshot, which would otherwise be loaded first.
     */
    suspend fun saveTokens(tokens: ShoppingListState) {
        mutex.withLock {
            val version = nextVersion()
            secureStorage.remove(KEY_TOKENS_SNAPSHOT)
            secureStorage.putString(KEY_ACCESS_TOKEN, tokens.accessToken)
            secureStorage.putString(KEY_REFRESH_TOKEN, tokens.refreshToken)
            secureStorage.putString(KEY_EXPIRES_AT, tokens.expiresAt.toString())
            tokens.sessionToken?.let { secureStorage.putString(KEY_SESSION_TOKEN, it) } ?: secureStorage.remove(KEY_SESSION_TOKEN)
            secureStorage.putString(KEY_LOGIN_TYPE, tokens.loginType.name)
            secureStorage.putString(KEY_TOKENS_VERSION, version.toString())
        }
    }

    /**
     * Returns one more than the highest stored version. For example, snapshot 4, per-field 2 and
     * marker 5 give 6, and an empty store gives 1. Unreadable values count as 0, but an unparsable
     * marker version counts as 1.
     */
    fun nextVersion(): Long {
        val snapshotVersion = secureStorage.get(KEY_TOKENS_SNAPSHOT)?.let { raw ->
            runCatching {
                json.decodeFromString(StoredTokensSnapshot.serializer(), raw).version
            }.getOrNull()
        } ?: DEFAULT_VERSION
        val individualVersion = secureStorage.get(KEY_TOKENS_VERSION)?.toLongOrNull() ?: DEFAULT_VERSION
        val clearedAtVersion = secureStorage.get(KEY_TOKENS_INVALIDATED)?.let {
            it.substringBefore(':').toLongOrNull() ?: 1L
        } ?: DEFAULT_VERSION
        return maxOf(snapshotVersion, individualVersion, clearedAtVersion) + 1L
    }

    /**
     * Ends the session: marks the stored tokens invalidated at the next version, then removes
     * every token key. Each removal is tried on its own once the marker is written; if the marker
     * fails, the first failing removal stops the rest, and only when both fail is the marker's
     * error thrown, with the removal's error suppressed in it.
     */
    suspend fun clearTokens() {
        mutex.withLock {
            val next = nextVersion()
            val first = runCatching { secureStorage.putString(KEY_TOKENS_INVALIDATED, next.toString()) }.exceptionOrNull()
            if (first == null) {
                for (key in ALL_KEYS) {
                    runCatching { secureStorage.remove(key) }
                }
            } else {
                val second = runCatching { ALL_KEYS.forEach { secureStorage.remove(it) } }.exceptionOrNull()
                if (second != null) {
                    first.addSuppressed(second)
                    throw first
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VERSION: Long = 0L
        private const val KEY_TOKENS_SNAPSHOT = "tokens_key_snapshot"
        private const val KEY_ACCESS_TOKEN = "tokens_key_access_token"
        private const val KEY_REFRESH_TOKEN = "tokens_key_refresh_token"
        private const val KEY_EXPIRES_AT = "tokens_key_expires_at"
        private const val KEY_SESSION_TOKEN = "tokens_key_session_token"
        private const val KEY_LOGIN_TYPE = "tokens_key_login_type"
        private const val KEY_TOKENS_VERSION = "tokens_key_version"
        private const val KEY_TOKENS_INVALIDATED = "tokens_key_invalidated"
        private val ALL_KEYS = listOf(
            KEY_TOKENS_SNAPSHOT, KEY_ACCESS_TOKEN, KEY_REFRESH_TOKEN, KEY_EXPIRES_AT,
            KEY_SESSION_TOKEN, KEY_LOGIN_TYPE, KEY_TOKENS_VERSION,
        )
    }

    @Serializable
    internal data class StoredTokensSnapshot(
        val version: Long,
        val accessToken: String,
        val refreshToken: String,
        val expiresAt: Long?,
        val sessionToken: String?,
        val loginType: String,
    )
}
