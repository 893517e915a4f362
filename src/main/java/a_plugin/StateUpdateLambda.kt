/*
 * Applies a new ResultState to the session view model. It sets the logged-in flag, refreshes the
 * session state, then publishes sanitized tokens.
 */
package a_plugin

class StateUpdateLambda(@JvmField val viewModel: SessionViewModel) : suspend (ResultState) -> Unit {

    override suspend operator fun invoke(state: ResultState) {
        val viewModel = viewModel

        // loggedIn is true only for a LoggedIn state.
        viewModel.loggedIn = state is ResultState.LoggedIn

        SessionViewModel.updateSessionState(viewModel)
        val nextState: ResultState? = state
        // Any state other than LoggedIn passes null tokens to sanitizeTokens.
        viewModel.tokenState.value =
            SessionViewModel.sanitizeTokens((nextState as? ResultState.LoggedIn)?.tokens)

    }
}
