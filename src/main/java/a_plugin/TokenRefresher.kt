package a_plugin

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs requests and refreshes tokens before near expiry or after an auth failure, sharing one
 * in-flight refresh between concurrent callers.
 */
internal class TokenRefresher(
    private val configProvider: (() -> RefreshConfig<AuthTokens>?)? = null,
) : RefreshHandler {

    private val mutex = Mutex()

    /**
     * Scope in which token refreshes are launched.
     */
    private var refreshScope: CoroutineScope? = null

    private var session: Session<AuthTokens>? = null

    private var tokenProvider: (() -> AuthTokens?)? = null

    /**
     * Deferred that tracks the ongoing refresh operation.
     * If another request triggers refresh while this is active,
     * it will await this deferred instead of starting a new refresh.
     */
    private var deferredRefresh: CompletableDeferred<Outcome<AuthTokens>>? = null

    override suspend fun runWithAutoRefresh(
        autoRefresh: Boolean,
        isAutorefresh: Boolean,
        action: suspend () -> Outcome<*>
    ): Outcome<*> {
        // Configuration is loaded lazily and retried on each call while any field is null; a null
        // config leaves it unconfigured.
        if (session == null || tokenProvider == null || refreshScope == null) {
            (configProvider?.invoke())?.let { config ->
                refreshScope = config.refreshScope
                session = Session(
                    refresh = config,
                )
                tokenProvider = config.tokens
            }
        }

        // Refresh handling needs both flags set; otherwise the action runs once, untouched.
        if (!autoRefresh) return action()

        if (!isAutorefresh) return action()

        if (session == null || tokenProvider == null || refreshScope == null) {
            logW( "AUTO_REFRESH_OUTCOME: is NOT configured")
            return action()
        }

        // Proactively refresh if tokens are expired
        val currentTokens = tokenProvider?.invoke()
        if (currentTokens?.isValid() == true) {
            val expiresAt = currentTokens.expiresAtMillis
            // Refreshes 30 seconds early: with expiresAt 100_000, calls from 70_000 ms onward
            // refresh first.
            if (System.currentTimeMillis() >= expiresAt - 30_000) {
                logE("AUTO_REFRESH_OUTCOME: proactive refresh - tokens are expired")

                val refreshResult = refreshTokens()
                if (refreshResult !is Outcome.Success) {
                    logW("AUTO_REFRESH_OUTCOME: proactive refresh failed")
                    return Outcome.Failure.ExceptionFailure(
                        IllegalStateException("Proactive token refresh failed: $refreshResult")
                    )
                }
            }
        }

        // Execute the request
        val result = action()

        // Check if we should attempt refresh based on failure type
        val shouldAttemptRefresh = when (result) {
            is Outcome.Failure.ExceptionFailure -> {
                // A null message counts as not an auth failure; matching is done on the lowercased
                // text.
                result.exception.message?.lowercase()?.let {
                    it.contains("401") || it.contains("403") || it.contains("unauthorized") ||
                            it.contains("forbidden") || it.contains("authentication")
                } ?: false
            }

            is Outcome.Failure.MappedFailure -> {
                val failure = result.error
                if (failure is HttpError) {
                    val code = failure.statusCode
                    val message = failure.body
                    when (code) {
                        401, 403 -> true
                        else -> message.let {
                            it.contains("unauthorized") || it.contains("forbidden") || it.contains("authentication")
                        }
                    }
                } else false
            }

            else -> {
                // Success and any other result return here without refresh or retry.
                return result // Not an auth failure, return as-is
            }
        }

        if (!shouldAttemptRefresh) {
            return result
        }


        // Authentication failure - attempt token refresh
        val latestTokens = tokenProvider?.invoke()
        val hasValidTokens = latestTokens?.isValid() == true

        // Without valid tokens there is nothing to refresh, so the original failure is returned.
        if (!hasValidTokens) {
            logW( "AUTO_REFRESH_OUTCOME: no valid tokens = ${if (latestTokens == null) "null" else "invalid"}")
            return result // Return original failure if no tokens to refresh
        }

        // Token refresh (will await concurrent refresh if one is in progress)
        val refreshResult = refreshTokens()

        // The action is retried at most once; the retry's result is returned as-is, even if it
        // fails again.
        return when (refreshResult) {
            is Outcome.Success -> {
                // Retry with new tokens

                action()
            }

            else -> {
                logW( "AUTO_REFRESH_OUTCOME: refresh no success")
                Outcome.Failure.ExceptionFailure(
                    IllegalStateException("Token refresh failed: $refreshResult")
                )
            }
        }
    }


    /**
     * Refreshes tokens, handling concurrent requests gracefully.
     * If a refresh is already in progress, this will await its completion
     * and use the result. If no refresh is in progress, starts one.
     */
    private suspend fun refreshTokens(): Outcome<AuthTokens> {
        val currentSession = session ?: return Outcome.Failure.ExceptionFailure(
            IllegalStateException("No refresh action configured")
        )

        val scope = refreshScope ?: return Outcome.Failure.ExceptionFailure(
            IllegalStateException("No coroutine scope configured for refresh")
        )

        // Under the lock, a caller either joins an unfinished refresh or starts one. It runs in
        // refreshScope, so cancelling one waiting caller does not cancel the shared refresh.
        val currentDeferred = mutex.withLock {
            val existing = deferredRefresh
            if (existing != null && !existing.isCompleted) {
                existing
            } else {
                val newDeferred = CompletableDeferred<Outcome<AuthTokens>>()
                deferredRefresh = newDeferred
                scope.launch {
                    newDeferred.complete(currentSession.refresh())
                }
                newDeferred
            }
        }

        val result = currentDeferred.await()

        // Cleared only if still the same deferred, so a newer refresh started meanwhile is kept.
        mutex.withLock {
            if (deferredRefresh === currentDeferred) {
                deferredRefresh = null
            }
        }

        return result
    }
}

private fun logW(message: String) {
    Log.w("MobilePlatformCore", message)
}

private fun logE(message: String) {
    Log.e("MobilePlatformCore", message)
}
