/*
 * Sealed result type whose LoggedIn case carries AuthTokens.
 */
package a_plugin

sealed class ResultState {
    data class LoggedIn(val tokens: AuthTokens) : ResultState()
}
