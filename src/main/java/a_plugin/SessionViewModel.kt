/*
 * Builds one combined state flow from the environment, a local copy of it, a session-active flag,
 * a status message and cleaned auth tokens, and sends one-off toast events. The session counts as
 * active while the login flag is set or while any runCounted block is running. Changes to the
 * counter reach the state only when updateSessionState is called.
 */
package a_plugin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class SessionViewModel(
    private val environmentService: EnvironmentService,
    private val authenticationService: TokenRepository,
    private val communityProfileService: CommunityProfileService,
    private val userProfileService: UserProfileService,
    private val navigation: DashboardNavigator
) : CloseableViewModel() {

    /**
     * Number of runCounted blocks in progress; it is never driven below zero.
     */
    private val activeCollectors = MutableStateFlow(0)
    private var loggedIn =
        authenticationService.authenticationFlow.asStateFlow().value is LoggedInState

    private val tabs = listOf(
        ServerConfig.Prod(),
        ServerConfig.Integration(),
        ServerConfig.Demo(),
        ServerConfig.ContentStaging()
    )

    private val environmentState =
        MutableStateFlow(environmentService.environmentFlow.value)

    private val hasActiveSession = MutableStateFlow(loggedIn)

    private val messageState = MutableStateFlow<StatusMessage?>(null)

    /**
     * Seeded at construction from the auth state's tokens, if it carries any, after sanitizeTokens
     * cleans them.
     */
    private val tokenState = MutableStateFlow<AuthTokens?>(
        sanitizeTokens((authenticationService.authenticationFlow.asStateFlow().value as? AuthState.WithTokens)?.tokens))

    /**
     * With no replay, events emitted while nobody collects are lost; the one-slot buffer lets
     * tryEmit succeed when a collector lags by one event.
     */
    private val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    val events = eventFlow.asSharedFlow()

    val state = combine(
        combine(environmentService.environmentFlow, environmentState, FlowCombineLambda(29, 0)),
        combine(hasActiveSession, messageState, ModuleDefinition(1)),
        tokenState,
        ComposeSwitchLambda2(this, 12)
    )

    init {
        viewModelScope.launch(block = CollectingSuspendLambda(this, null, 0))
        viewModelScope.launch(block = CollectingSuspendLambda(this, null, 1))
        viewModelScope.launch(block = CollectingSuspendLambda(this, null, 2))
    }

    fun updateSessionState() {
        // The flag does not follow the counter on its own; with loggedIn false and two blocks
        // running, active becomes true only once this is called.
        val active = loggedIn || activeCollectors.value > 0
        hasActiveSession.value = active
    }

    fun clearMessage() {
        messageState.value = null
    }

    fun showError(message: String) {
        messageState.value = StatusMessage(message, isError = true)
    }

    fun sendEvent(message: String) {
        eventFlow.tryEmit(ToastMessage(message))
    }

    // Counts running blocks so the session stays marked active while any of them runs
    private suspend fun <T> runCounted(block: suspend () -> T): T {
        try {
            // The compare-and-set loop retries until the increment lands without a concurrent
            // change in between.
            while (true) {
                val current = activeCollectors.value
                if (activeCollectors.compareAndSet(current, current + 1)) break
            }
            return block()
        } finally {
            while (true) {
                val current = activeCollectors.value
                if (activeCollectors.compareAndSet(current, (current - 1).coerceAtLeast(0))) break
            }
        }
    }

    private fun sanitizeTokens(tokens: AuthTokens?): AuthTokens? {
        if (tokens == null) return null
        val access = tokens.accessToken.trim()
        val refresh = tokens.refreshToken.trim()
        if (access.isEmpty() || refresh.isEmpty()) return null
        // Tokens equal to their own field names are rejected as if missing.
        if (access == "accessToken" || refresh == "refreshToken") return null
        return tokens.copy(accessToken = access, refreshToken = refresh)
    }

}
