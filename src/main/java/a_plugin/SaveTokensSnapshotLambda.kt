/*
 * Persists a versioned JSON snapshot of auth tokens to preference storage under one key. The lock
 * is held from drawing the version until the write finishes.
 */
package a_plugin

/** Stores a snapshot of [tokens] while holding the service's mutex and returns the tokens. */
class SaveTokensSnapshotLambda(
    val service: FeedPresenter,
    val tokens: ShoppingListState,
) : suspend () -> ShoppingListState {

    override suspend fun invoke(): ShoppingListState {
        val mutex = service.mutex
        mutex.lock()
        try {
            val snapshot = FeedPresenter.StoredTokensSnapshot(
                service.nextVersion(),
                tokens.accessToken,
                tokens.refreshToken,
                tokens.idToken,
                tokens.expiresIn,
                tokens.tokenType.name,
            )
            (service.storage as PreferenceStorage).putString(
                "tokens_key_snapshot",
                service.json.encodeToString(FeedPresenter.StoredTokensSnapshot.serializer(), snapshot),
            )
        } finally {
            // Unlocking in finally keeps a failing encode or write from leaving the mutex locked
            // for later callers.
            mutex.unlock(null)
        }
        return tokens
    }
}
