/*
 * Applies newly received tokens to the repository's authentication state flow, then publishes
 * them. The state is replaced through updateAndGet. The login state is published only when the
 * result differs from the value read just before the update. The tokens and access token are
 * published on every call, even when the state is unchanged.
 */
package a_plugin

import kotlinx.coroutines.flow.updateAndGet

class UpdateTokensLambda(private val repository: AuthenticationRepositoryImpl): suspend (Tokens) -> Unit {

    override suspend fun invoke(tokens: Tokens) {
        repository.state.value.let { previousAuthState ->
            repository.state.updateAndGet { state ->
                when {
                    !tokens.isValid -> AuthenticationState.LoggedOut
                    state is AuthenticationState.LoggedIn -> if ((state as AuthenticationState.LoggedIn).tokens != tokens) AuthenticationState.LoggedIn(
                        tokens
                    ) else {
                        state
                    }
                    state is AuthenticationState.Pending -> {
                        if (tokens.accessToken.isNotEmpty()) AuthenticationState.LoggedIn(
                            tokens
                        ) else {
                            state
                        }
                    }
                    state is AuthenticationState.LoggedOut -> {
                        if (tokens.accessToken.isNotEmpty()) AuthenticationState.LoggedIn(
                            tokens
                        ) else {
                            state
                        }
                    }
                    else -> state
                }
            }.also { newAuthState ->
                if (newAuthState != previousAuthState) repository.publisher.publishLoggedInState(
                    newAuthState
                )
            }

            repository.publisher.publishTokens(tokens)
            repository.publisher.publishAccessToken(tokens.accessToken)
        }
    }
}
