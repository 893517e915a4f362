package a_plugin

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a request and, where the tokens have expired or the server refused them, refreshes the
 * tokens and runs it again.
 */
interface RefreshHandler {
    suspend fun runWithAutoRefresh(
        autoRefresh: Boolean,
        isAutorefresh: Boolean,
        action: suspend () -> Outcome<*>
    ): Outcome<*>
}

/**
 * What a token refresh needs: the scope it runs in, the current tokens, and the refresh call.
 */
class RefreshConfig<T>(
    val refreshScope: CoroutineScope,
    val tokens: () -> T?,
    val refresh: suspend () -> Outcome<T>,
)

/** A refresh session over [RefreshConfig]'s refresh call. */
class Session<T>(private val refresh: RefreshConfig<T>) {
    suspend fun refresh(): Outcome<T> = refresh.refresh()
}
