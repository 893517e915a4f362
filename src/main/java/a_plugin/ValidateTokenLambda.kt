/*
 * Coroutine action that clears the session message, sanitizes the current tokens and, when a
 * result remains, runs one token test through runCounted.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

class ValidateTokenLambda(
    private val kind: Int,
    private val owner: SessionViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(owner) {
            clearMessage()

            // Current tokens of the session
            val identity = (authenticationService as AuthenticationServiceImpl).state().tokens.value
            val sanitizedTokens = sanitizeTokens(identity)

            // A null result ends the action after showing the error, so no test runs.
            if (sanitizedTokens == null) {
                showError("No valid tokens available for testing.")
                return
            }

            // Kind 0 picks the first test, 1 the second, and any other value the third.
            when (kind) {
                0 -> runCounted(FirstTokenTest(owner, sanitizedTokens))
                1 -> runCounted(SecondTokenTest(owner, sanitizedTokens))
                else -> runCounted(ThirdTokenTest(owner, sanitizedTokens))
            }
        }
    }
}
