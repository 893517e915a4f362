package a_plugin

// Saves the tokens with a timestamp one minute in the past, then loads the profile to test the automatic refresh of the expired token.
class TokenExpirationCheck(
    private val refresher: SessionViewModel,
    private val token: AuthTokens,
) {
    suspend fun check() {
        // savedAt is in epoch milliseconds, so 60_000 is one minute.
        val cachedTokens = token.copy(savedAt = System.currentTimeMillis() - 60_000)
        val saved = refresher.authenticationService.updateTokens(cachedTokens)
        // If saving fails, only the error is shown and the profile load is skipped.
        when (saved) {
            is Outcome.Success -> {}
            is Outcome.Failure.MappedFailure -> {
                refresher.showError("Token expiration update failed: ${saved.error}")
                return
            }
            is Outcome.Failure.ExceptionFailure -> {
                refresher.showError("Token expiration update failed: ${saved.exception.message ?: "Unknown error"}")
                return
            }
        }

        // This call is expected to trigger the automatic refresh. Its success is reported as the
        // test passing.
        val profile = refresher.communityProfileService.getProfile()
        when (profile) {
            is Outcome.Success -> refresher.sendEvent("Auto refresh expired-token test completed.")
            is Outcome.Failure.MappedFailure -> refresher.showError(profile.error.toString())
            is Outcome.Failure.ExceptionFailure -> refresher.showError(profile.exception.message ?: "Unknown error")
        }
    }
}
