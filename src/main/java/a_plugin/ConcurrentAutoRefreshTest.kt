/*
 * Runs a debug check of concurrent token refresh. It first runs a pre-check through the user
 * profile service, then stores a token set whose access token is reversed, and then runs
 * restoreTokens inside ConcurrentRefreshRunner. If any stage fails, it shows an error through the
 * refresher and returns early. If the concurrent run throws, it writes the original tokens back
 * with scrambleTokens and reports whether that worked.
 */
package a_plugin

class ConcurrentAutoRefreshTest(
    private val refresher: SessionViewModel,
    private val token: AuthTokens,
) {
    suspend operator fun invoke() {
        // Any pre-check failure ends the run before the stored tokens are touched.
        val preCheckResult = refresher.userProfileService.runPreCheck()
        when (preCheckResult) {
            is Outcome.Success -> Unit
            is Outcome.Failure.MappedFailure -> {
                Logger.error { "Auto refresh concurrent pre-check failed -> ${preCheckResult.error}" }
                refresher.showError("Pre-check failed: ${preCheckResult.error}")
                return
            }

            is Outcome.Failure.ExceptionFailure -> {
                Logger.error { "Auto refresh concurrent pre-check threw error: ${preCheckResult.error.message ?: preCheckResult.error::class.simpleName}" }
                refresher.showError("Pre-check failed: ${preCheckResult.error.message ?: "Unknown error"}")
                return
            }
        }

        Logger.error { "Auto refresh concurrent pre-check succeeded" }

        // Reversing keeps the access token's length and characters but changes its order, so "abc"
        // becomes "cba". A palindrome comes out unchanged. Other fields are copied as they are.
        val scrambledTokens = token.copy(accessToken = token.accessToken.reversed())
        val scrambleResult = refresher.authenticationService.scrambleTokens(scrambledTokens)
        when (scrambleResult) {
            is Outcome.Success -> Unit
            is Outcome.Failure.MappedFailure -> {
                refresher.showError("Token scramble failed: ${scrambleResult.error}")
                return
            }

            is Outcome.Failure.ExceptionFailure -> {
                refresher.showError("Token scramble failed: ${scrambleResult.error.message ?: "Unknown error"}")
                return
            }
        }

        try {
            // Only a throw from the runner reaches the catch. If the run completes normally,
            // nothing is shown or logged afterwards.
            ConcurrentRefreshRunner.run {
                refresher.authenticationService.restoreTokens(token)
            }
        } catch (throwable: Throwable) {
            refresher.showError("Concurrent auto refresh requests failed: ${throwable.message ?: "Unknown error"}")
            // Passing the unmodified tokens writes the originals back; the result of this call is
            // checked before reporting the restore.
            val restoreResult = refresher.authenticationService.scrambleTokens(token)
            // Both mapped and exception failures take the else branch, so any non-Success outcome
            // counts as a failed restore.
            if (restoreResult is Outcome.Success) {
                Logger.error { "Restored original tokens after concurrent auto refresh test exception" }
            } else {
                Logger.error { "Failed to restore original tokens after concurrent auto refresh test exception" }
                refresher.showError("Restoring original tokens failed")
            }
        }
    }
}
