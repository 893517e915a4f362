/*
 * Serializable snapshot of an auth state as a status plus whether tokens are held.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
internal data class LoggedInStateDto(
    val status: LoggedInStatus,
    val hasTokens: Boolean,
) {
    companion object {
        /**
         * Only the LoggedIn case checks its tokens, while Pending and LoggedOut always report
         * hasTokens as false.
         */
        fun fromState(state: AuthState): LoggedInStateDto {
            return when (state) {
                is PendingState -> LoggedInStateDto(LoggedInStatus.PENDING, false)
                is LoggedOut -> LoggedInStateDto(LoggedInStatus.LOGGED_OUT, false)
                is AuthState.LoggedIn -> LoggedInStateDto(LoggedInStatus.LOGGED_IN, state.tokens.hasTokens())
            }
        }
    }
}
