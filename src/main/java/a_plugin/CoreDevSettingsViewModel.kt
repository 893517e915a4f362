package a_plugin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorio.mobile.core.internal.services.authentication.tokens.repository.TokensRepositoryError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The core dev settings: the environment (a pick, applied to the stored setting; a stored session
 * ends after a switch) and the stored session's tokens (shown, refreshed, logged out). Messages for the toast
 * come through messageState.
 */
internal class CoreDevSettingsViewModel(
    private val environmentStore: EnvironmentStateStore,
    private val tokenStorage: TokenStorage,
    private val tokenService: () -> AuthRequestContext,
) : ViewModel() {

    private val availableEnvironments: List<ServerConfig> = listOf(
        ServerConfig.Prod(),
        ServerConfig.Int(),
        ServerConfig.Demo(),
        ServerConfig.ContentStaging()
    )

    private val selectedEnvironment = MutableStateFlow(environmentStore.state.value)

    // Counts running operations, so the loading flag stays on until the last one ends.
    private val loadingCount = MutableStateFlow(0)

    private val statusMessage = MutableStateFlow<StatusMessageState?>(null)

    private val tokens = MutableStateFlow<ShoppingListState?>(null)

    private val messages = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val messageState = messages.asSharedFlow()

    val state: StateFlow<CoreDevSettingsUiState> = combine(
        environmentStore.state, selectedEnvironment, loadingCount, statusMessage, tokens
    ) { current, selected, loading, status, storedTokens ->
        CoreDevSettingsUiState(current, selected, availableEnvironments, loading > 0, status, storedTokens)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        CoreDevSettingsUiState(environmentStore.state.value, selectedEnvironment.value, availableEnvironments)
    )

    fun onSelectEnvironment(environment: ServerConfig) {
        selectedEnvironment.value = environment
    }

    /**
     * Stores the picked environment; on success a stored session is logged out.
     */
    fun onApplyEnvironment() {
        viewModelScope.launch {
            withLoading {
                when (val outcome = environmentStore.updateValue(selectedEnvironment.value)) {
                    is Outcome.Success -> {
                        statusMessage.value = null
                        messages.tryEmit("Environment updated")
                        if (tokens.value != null) logout()
                    }
                    is Outcome.Failure.MappedFailure -> setError("Unexpected error")
                    is Outcome.Failure.ExceptionFailure ->
                        setError(outcome.exception.message ?: "Failed to update environment")
                }
            }
        }
    }

    fun onLogout() {
        viewModelScope.launch { withLoading { logout() } }
    }

    private suspend fun logout() {
        val failure = runCatching { tokenStorage.clearTokens() }.exceptionOrNull()
        if (failure == null) {
            statusMessage.value = null
            messages.tryEmit("Logged out")
        } else {
            setError(failure.message ?: "Failed to logout")
        }
        loadTokens()
    }

    /**
     * Refreshes the stored session's tokens through the core token service (the environment's
     * token endpoint); a refused refresh token ends the session.
     */
    fun onRefresh() {
        viewModelScope.launch {
            withLoading {
                val service = tokenService().also { it.initialize() }
                when (val outcome = service.refreshTokens()) {
                    is Outcome.Success -> {
                        statusMessage.value = null
                        messages.tryEmit("Token refreshed")
                    }
                    is Outcome.Failure.MappedFailure ->
                        setError((outcome.error as? TokensRepositoryError.Message)?.message ?: outcome.error.toString())
                    is Outcome.Failure.ExceptionFailure ->
                        setError(outcome.exception.message ?: "Failed to refresh token")
                }
                loadTokens()
            }
        }
    }

    // The auto-refresh tests fetch the user's profile, whose services are not built yet: each
    // says so on the status line.
    fun onTestAutoRefresh() = setError(PROFILE_SERVICES_MISSING)

    fun onTestAutoRefreshExpired() = setError(PROFILE_SERVICES_MISSING)

    fun onTestAutoRefreshConcurrent() = setError(PROFILE_SERVICES_MISSING)

    // Only a session with both tokens counts; anything else shows as logged out. The screen reads it
    // each time it shows (the first time too), so a sign-in by the code grant is seen when the sign-in closes.
    suspend fun loadTokens() {
        val stored = (tokenStorage.loadTokens() as? Outcome.Success)?.value
        tokens.value = stored?.takeIf { it.accessToken.isNotBlank() && it.refreshToken.isNotBlank() }
    }

    private fun setError(message: String) {
        statusMessage.value = StatusMessageState(message, isSuccess = false)
    }

    private suspend fun withLoading(block: suspend () -> Unit) {
        loadingCount.value += 1
        try {
            block()
        } finally {
            loadingCount.value = (loadingCount.value - 1).coerceAtLeast(0)
        }
    }

    private companion object {
        const val PROFILE_SERVICES_MISSING = "Auto refresh tests are not available: the profile services they fetch with are not built"
    }
}
