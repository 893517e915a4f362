/*
 * Drives a developer settings screen that lets the user pick and apply a server environment, save
 * a localization, log out, refresh tokens, open the login route, and run tests that scramble the
 * stored access token to exercise automatic refresh. State lives in separate StateFlows that are
 * combined in pairs and then into one uiState, while one-off toasts go out through a shared event
 * flow. Every action except opening the login route launches in the view model scope and wraps its
 * service call in withLoading. A running-operation counter together with the auth state's loading
 * flag decides isLoading. Services answer with Outcome values: success clears the status and emits
 * a toast, and failure sets an error status message.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui

import a_plugin.AuthState
import a_plugin.AuthTokens
import a_plugin.CloseableViewModel
import a_plugin.CommunityProfileService
import a_plugin.CoreLoginRoute
import a_plugin.EnvironmentService
import a_plugin.HttpError
import a_plugin.LoadingAuthState
import a_plugin.Localization
import a_plugin.LocalizationService
import a_plugin.LogHelper
import a_plugin.Navigator
import a_plugin.Outcome
import a_plugin.ProfileError
import a_plugin.ServerConfig
import a_plugin.SharedFlowFactory
import a_plugin.StateFlowCombiner
import a_plugin.StateFlowFactory
import a_plugin.TokenRepository
import a_plugin.UserProfileService
import a_plugin.ViewModelScopes

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The constructor takes its services as properties, and navigator is used only to open the login
 * route.
 */
class CoreDevSettingsViewModel(
    internal val localizationService: LocalizationService,
    internal val environmentService: EnvironmentService,
    internal val authenticationService: TokenRepository,
    internal val communityProfileService: CommunityProfileService,
    internal val userProfileService: UserProfileService,
    private val navigator: Navigator
) : CloseableViewModel() {

    // Loading state management
    private val loadingCounter = StateFlowFactory.create(0)
    /**
     * Seeded from the current auth state so isLoading starts correct before the init collector
     * runs. After that the auth collector rewrites it on every state change.
     */
    private var baseLoading = authenticationService.authenticationState().value is LoadingAuthState

    // Environment management
    private val availableEnvironments: List<ServerConfig> = listOf(
        ServerConfig.Prod(),
        ServerConfig.Integration(),
        ServerConfig.Demo(),
        ServerConfig.ContentStaging()
    )
    /**
     * Holds the user's pending choice, which starts as the environment the service already uses.
     * It can differ from the service's current environment until applyEnvironment loads it.
     */
    internal val selectedEnvironment = StateFlowFactory.create(environmentService.environmentFlow().value)

    // Input management
    private val email = StateFlowFactory.create("")
    private val password = StateFlowFactory.create("")

    // Status management
    private val isLoading = StateFlowFactory.create(baseLoading)
    /**
     * A null value means no status message is shown.
     */
    private val statusMessage = StateFlowFactory.create<StatusMessage?>(null)
    /**
     * Seeded only when the current auth state is LoggedIn and any other state gives null. The
     * tokens also pass through sanitizedTokens, so blank or placeholder tokens show as missing.
     */
    internal val tokens = StateFlowFactory.create<AuthTokens?>(
        sanitizedTokens((authenticationService.authenticationState().value as? AuthState.LoggedIn)?.tokens)
    )

    // Event flow
    private val _events = SharedFlowFactory.create<CoreDevSettingsEvent>(1, 5, null)
    /**
     * This read-only view means only emitToast can push events, while the screen can still collect
     * them.
     */
    val events = _events.asSharedFlow()

    // Semantic flow combinations - group related state logically
    private val environmentState = StateFlowCombiner.combineTwo(
        environmentService.environmentFlow(),
        selectedEnvironment
    ) { current, selected -> createEnvironmentPair(current, selected) }

    private val inputFieldState = StateFlowCombiner.combineTwo(
        email,
        password
    ) { emailValue, passwordValue -> createInputFieldState(emailValue, passwordValue) }

    /**
     * Pairs the loading flag with the status message so uiState reads both from one combined
     * value.
     */
    private val statusState = StateFlowCombiner.combineTwo(
        isLoading,
        statusMessage
    ) { loading, status -> createStatusState(loading, status) }

    // UI state combined from the grouped flows
    val uiState = StateFlowCombiner.combineFive(
        environmentState,
        localizationService.localization(),
        inputFieldState,
        statusState,
        tokens
    ) { envPair, localization, inputs, status, authTokens ->
        CoreDevSettingsUiState(
            envPair.first,
            envPair.second,
            availableEnvironments,
            localization,
            status.isLoading,
            status.statusMessage,
            authTokens
        )
    }

    /**
     * Starts three collectors that live as long as the view model scope, keeping the selection,
     * tokens and loading flag in step with the services.
     */
    init {
        ViewModelScopes.getViewModelScope(this).launch {
            // When the service reports a new environment, the selection snaps to it unless the
            // selection already has the same name. For example, if the user has picked Demo and
            // the service emits Prod, the pending Demo choice is replaced by Prod.
            environmentService.environmentFlow().collectLatest { environment ->
                selectedEnvironment.update { current ->
                    if (current.name == environment.name) current else environment
                }
            }
        }

        ViewModelScopes.getViewModelScope(this).launch {
            authenticationService.authenticationState().collectLatest { state ->
                baseLoading = state is LoadingAuthState
                // baseLoading is a plain var rather than a flow, so isLoading has to be recomputed
                // by hand right after it changes.
                updateLoadingState()
                // Any state other than LoggedIn clears the tokens, for example after a logout or
                // while authentication is loading.
                tokens.value = sanitizedTokens((state as? AuthState.LoggedIn)?.tokens)
            }
        }

        ViewModelScopes.getViewModelScope(this).launch {
            // withLoading only changes the counter, so this collector is what turns counter
            // changes into isLoading updates.
            loadingCounter.collectLatest {
                updateLoadingState()
            }
        }
    }

    // Counts running operations so the loading flag stays on until all of them finish
    private suspend fun <T> withLoading(block: suspend () -> T): T {
        // The counter is raised before the block runs so isLoading turns on for the whole
        // operation.
        loadingCounter.update { it + 1 }
        return try {
            block()
        } finally {
            // The finally runs on success, exception or cancellation, so every increment is
            // matched by a decrement, and the value cannot drop below zero. With two overlapping
            // operations the counter goes 0, 1, 2, 1, 0, and isLoading stays on until the last one
            // ends, or longer while baseLoading is true.
            loadingCounter.update { (it - 1).coerceAtLeast(0) }
        }
    }

    private fun updateLoadingState() {
        // Loading is shown while authentication is loading or while at least one wrapped operation
        // is running.
        isLoading.value = baseLoading || loadingCounter.value > 0
    }

    private fun setError(message: String) {
        statusMessage.value = StatusMessage(message, isError = true)
    }

    internal fun clearStatus() {
        statusMessage.value = null
    }

    internal fun emitToast(message: String) {
        // tryEmit does not suspend, so this can be called from non-suspending code such as the
        // when branches.
        _events.tryEmit(CoreDevSettingsEvent.Toast(message))
    }

    private fun extractMessage(failure: Outcome.Failure): String {
        // Builds a readable failure text, and only the concurrent test uses it. Mapped HttpError
        // and ProfileError values use their own messages, any other mapped error falls back to
        // toString, and an exception without a message becomes "Unknown error".
        return when (failure) {
            is Outcome.Failure.MappedFailure -> when (val error = failure.error) {
                is HttpError -> error.toErrorMessage()
                is ProfileError -> error.toErrorMessage()
                else -> error.toString()
            }
            is Outcome.Failure.ExceptionFailure -> failure.throwable.message ?: "Unknown error"
        }
    }

    // Blank tokens and the literal placeholder values count as missing
    private fun sanitizedTokens(tokens: AuthTokens?): AuthTokens? {
        if (tokens == null) return null
        // Both tokens are trimmed before the checks. For example, " abc " becomes "abc", while a
        // refresh token of only spaces trims to empty and makes the result null.
        val accessToken = tokens.accessToken.trim()
        val refreshToken = tokens.refreshToken.trim()
        if (accessToken.isEmpty() || refreshToken.isEmpty()) return null
        if (accessToken == "accessToken" || refreshToken == "refreshToken") {
            return null
        }
        // Returns a copy that carries the trimmed values rather than the original padded strings.
        return tokens.copy(accessToken = accessToken, refreshToken = refreshToken)
    }

    // Environment Management Actions
    fun onEnvironmentSelected(environment: ServerConfig) {
        // This only changes the pending selection, and the service is not called until
        // applyEnvironment.
        selectedEnvironment.value = environment
    }

    fun applyEnvironment() {
        ViewModelScopes.getViewModelScope(this).launch {
            withLoading {
                // The target is read when the coroutine runs, and it is the pending selection that
                // uiState carries as its second environment.
                val target = uiState.value.selectedEnvironment
                when (val outcome = environmentService.loadEnvironment(target)) {
                    is Outcome.Success -> {
                        clearStatus()
                        emitToast("Environment updated")
                        // Switching environment signs out a logged-in user. logout launches its
                        // own coroutine and loading scope, so this block does not wait for the
                        // logout to finish.
                        if (tokens.value != null) {
                            logout()
                        }
                    }
                    is Outcome.Failure.MappedFailure -> setError("Unexpected error")
                    is Outcome.Failure.ExceptionFailure -> setError(
                        outcome.throwable.message ?: "Failed to update environment"
                    )
                }
            }
        }
    }

    // Authentication Actions
    fun logout() {
        ViewModelScopes.getViewModelScope(this).launch {
            withLoading {
                when (val outcome = authenticationService.tokenManager.logout()) {
                    is Outcome.Success -> {
                        clearStatus()
                        emitToast("Logged out")
                    }
                    is Outcome.Failure.MappedFailure -> setError("Failed to logout")
                    is Outcome.Failure.ExceptionFailure -> setError(
                        outcome.throwable.message ?: "Failed to logout"
                    )
                }
            }
        }
    }

    fun refreshToken() {
        ViewModelScopes.getViewModelScope(this).launch {
            withLoading {
                // A mapped refresh failure shows the error's own message, while the other actions
                // show a fixed text for mapped failures.
                when (val outcome = authenticationService.refreshTokens()) {
                    is Outcome.Success -> {
                        clearStatus()
                        emitToast("Token refreshed")
                    }
                    is Outcome.Failure.MappedFailure -> setError(
                        outcome.error.toErrorMessage()
                    )
                    is Outcome.Failure.ExceptionFailure -> setError(
                        outcome.throwable.message ?: "Failed to refresh token"
                    )
                }
            }
        }
    }

    fun saveLocalization(localization: Localization) {
        ViewModelScopes.getViewModelScope(this).launch {
            withLoading {
                when (val outcome = localizationService.saveLocalization(localization)) {
                    is Outcome.Success -> {
                        clearStatus()
                        emitToast("Localization updated")
                    }
                    is Outcome.Failure.MappedFailure -> setError("Unexpected error")
                    is Outcome.Failure.ExceptionFailure -> setError(
                        outcome.throwable.message ?: "Failed to update localization"
                    )
                }
            }
        }
    }

    fun startCodeGrant() {
        // Navigates right away without changing the loading state or status message.
        navigator.navigate(CoreLoginRoute)
    }

    fun testAutoRefresh() {
        ViewModelScopes.getViewModelScope(this).launch {
            clearStatus()
            // The tokens come from the repository's token state and are sanitized. The check runs
            // before withLoading, so a missing-token error never turns loading on.
            val currentTokens = sanitizedTokens(authenticationService.tokenState().value)
            if (currentTokens == null) {
                setError("No valid tokens available for testing.")
                return@launch
            }

            withLoading {
                // The pre-check result is only logged, including when it throws, and the test
                // carries on whatever it returns.
                try {
                    when (val outcome = communityProfileService.fetch()) {
                        is Outcome.Success -> LogHelper.log(
                            6, "Auto refresh pre-check succeeded before token scramble", null
                        )
                        is Outcome.Failure.MappedFailure -> LogHelper.log(
                            6,
                            "Auto refresh pre-check failed before token scramble -> ${(outcome.error as ProfileError).toErrorMessage()}",
                            null
                        )
                        is Outcome.Failure.ExceptionFailure -> LogHelper.log(
                            6,
                            "Auto refresh pre-check failed before token scramble -> ${outcome.throwable.message}",
                            null
                        )
                    }
                } catch (throwable: Throwable) {
                    LogHelper.log(
                        6,
                        "Auto refresh pre-check threw error: ${throwable.message ?: throwable::class.simpleName}",
                        null
                    )
                }

                // Scramble the access token so the next request has to refresh it
                val corruptedAccess = currentTokens.accessToken.reversed()
                // Only the access token is altered and the refresh token is kept unchanged. For
                // example, "abc123" is stored as "321cba".
                val invalidTokens = currentTokens.copy(accessToken = corruptedAccess)
                val storeOutcome = authenticationService.storeTokens(invalidTokens)
                when (storeOutcome) {
                    is Outcome.Success -> Unit
                    is Outcome.Failure.MappedFailure -> {
                        setError((storeOutcome.error as HttpError).toErrorMessage())
                        // Leaving the block early skips the follow-up fetch, and the finally in
                        // withLoading still lowers the counter.
                        return@withLoading
                    }
                    is Outcome.Failure.ExceptionFailure -> {
                        setError(storeOutcome.throwable.message ?: "Failed to update tokens")
                        return@withLoading
                    }
                }

                // This fetch runs with the scrambled access token, and its outcome decides whether
                // the user sees the completion toast or an error.
                when (val fetchOutcome = communityProfileService.fetch()) {
                    is Outcome.Success -> emitToast("Auto refresh test completed.")
                    is Outcome.Failure.MappedFailure -> setError((fetchOutcome.error as ProfileError).toErrorMessage())
                    is Outcome.Failure.ExceptionFailure -> setError(
                        fetchOutcome.throwable.message ?: "Failed to fetch user profile"
                    )
                }
            }
        }
    }

    /**
     * Follows the same steps as testAutoRefresh, but uses userProfileService and sends two
     * requests at once after the token is scrambled.
     */
    fun testAutoRefreshConcurrent() {
        ViewModelScopes.getViewModelScope(this).launch {
            clearStatus()
            val currentTokens = sanitizedTokens(authenticationService.tokenState().value)
            if (currentTokens == null) {
                setError("No valid tokens available for testing.")
                return@launch
            }

            // The explicit Unit fixes T, because the lambda ends with a runCatching result while
            // the early returns carry no value.
            withLoading<Unit> {
                try {
                    when (val outcome = userProfileService.execute()) {
                        is Outcome.Success -> LogHelper.log(
                            6, "Auto refresh concurrent pre-check succeeded", null
                        )
                        is Outcome.Failure.MappedFailure -> LogHelper.log(
                            6, "Auto refresh concurrent pre-check failed -> ${outcome.error}", null
                        )
                        is Outcome.Failure.ExceptionFailure -> LogHelper.log(
                            6, "Auto refresh concurrent pre-check failed -> ${outcome.throwable.message}", null
                        )
                    }
                } catch (throwable: Throwable) {
                    LogHelper.log(
                        6,
                        "Auto refresh concurrent pre-check threw error: ${throwable.message ?: throwable::class.simpleName}",
                        null
                    )
                }

                // Scramble the access token so the next requests have to refresh it
                val corruptedAccess = currentTokens.accessToken.reversed()
                val invalidTokens = currentTokens.copy(accessToken = corruptedAccess)
                val storeOutcome = authenticationService.storeTokens(invalidTokens)
                when (storeOutcome) {
                    is Outcome.Success -> Unit
                    is Outcome.Failure.MappedFailure -> {
                        setError((storeOutcome.error as HttpError).toErrorMessage())
                        return@withLoading
                    }
                    is Outcome.Failure.ExceptionFailure -> {
                        setError(storeOutcome.throwable.message ?: "Failed to update tokens")
                        return@withLoading
                    }
                }

                // Any throwable from either request is caught here and reported as an error
                // status. Inside coroutineScope, a failure in one async cancels the other one.
                runCatching {
                    coroutineScope {
                        // Both requests are started before either is awaited, so they run
                        // concurrently against the same scrambled token.
                        val firstFetch = async { userProfileService.execute() }
                        val secondFetch = async { userProfileService.execute() }
                        val firstOutcome = firstFetch.await()
                        val secondOutcome = secondFetch.await()
                        val success = firstOutcome is Outcome.Success && secondOutcome is Outcome.Success
                        // The first request's failure is reported ahead of the second's. For
                        // example, if the first succeeds and the second fails, the second
                        // request's message is shown.
                        when {
                            success -> emitToast("Concurrent auto refresh test completed.")
                            firstOutcome is Outcome.Failure -> setError(extractMessage(firstOutcome))
                            secondOutcome is Outcome.Failure -> setError(extractMessage(secondOutcome))
                            else -> setError("Unexpected response while performing concurrent requests")
                        }
                    }
                }.onFailure { error ->
                    setError("Concurrent auto refresh requests failed: ${error.message ?: "Unknown error"}")
                }
            }
        }
    }

    // Internal data classes for semantic flow combinations
    private data class StatusState(
        val isLoading: Boolean,
        val statusMessage: StatusMessage?
    )

    /**
     * Pairs the email and password values for inputFieldState.
     */
    private data class InputFieldState(
        val email: String,
        val password: String
    )

    /**
     * These factory functions only wrap constructors, and they serve as the transform functions
     * for the paired combinations.
     */
    companion object {
        // Factory methods for semantic flow combinations
        private fun createStatusState(isLoading: Boolean, statusMessage: StatusMessage?) =
            StatusState(isLoading, statusMessage)

        private fun createInputFieldState(email: String, password: String) =
            InputFieldState(email, password)

        /**
         * The first value is the service's current environment and the second is the pending
         * selection, and uiState passes them on in that order.
         */
        private fun createEnvironmentPair(currentEnv: ServerConfig, selectedEnv: ServerConfig) =
            Pair(currentEnv, selectedEnv)
    }
}
