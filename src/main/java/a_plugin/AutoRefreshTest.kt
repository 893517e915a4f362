/*
 * Checks whether a profile fetch still succeeds after the stored access token is replaced with its
 * reversed form. It fetches once as a pre-check, saves a scrambled copy of the tokens through the
 * authentication service, then fetches again and posts either a completion message or an error on
 * the owner. The original tokens are saved back only when the follow-up fetch fails. A failed
 * pre-check is logged and posted without touching the stored tokens.
 */
package a_plugin

import android.util.Log

internal class AutoRefreshTest(
  private val owner: SessionViewModel,
  private val tokens: AuthTokens,
) {
  suspend fun run() {
    val communityProfileService = owner.communityProfileService
    val preResult = communityProfileService.fetchProfile()
    when (preResult) {
      is Outcome.Success -> {
        LogHelper.log(
          Log.ERROR,
          "Auto refresh pre-check succeeded before token scramble",
          null
        )
        // The scrambled copy is built from the reversed access token, so an access token "abc"
        // becomes "cba".
        val scrambledTokens = tokens.copy(tokens.accessToken.reversed().toString())
        // If saving the scrambled tokens fails, the method returns before the follow-up fetch
        // runs.
        when (val injectResult = owner.authenticationService.saveTokens(scrambledTokens)) {
          is Outcome.Success -> {}
          is Outcome.Failure.MappedFailure -> {
            SessionViewModel.postError(owner, "Token scramble failed: ${injectResult.error}")
            return
          }

          is Outcome.Failure.ExceptionFailure -> {
            SessionViewModel.postError(
              owner,
              "Token scramble failed: ${injectResult.exception.message ?: "Unknown error"}",
            )
            return
          }
        }
        // This second fetch runs while the scrambled tokens are stored.
        when (val followUpResult = communityProfileService.fetchProfile()) {
          is Outcome.Success -> {
            SessionViewModel.postMessage(owner, "Auto refresh test completed.")
          }

          is Outcome.Failure.MappedFailure -> {
            SessionViewModel.postError(owner, followUpResult.error.toString())
            // Saves the original tokens again so a failed test does not leave the scrambled token
            // in place. The result of this save is checked before reporting the restore.
            if (owner.authenticationService.saveTokens(tokens) is Outcome.Success) {
              LogHelper.log(Log.ERROR, "Restored original tokens after auto refresh test failure", null)
            } else {
              SessionViewModel.postError(owner, "Restoring original tokens failed")
            }
          }

          is Outcome.Failure.ExceptionFailure -> {
            SessionViewModel.postError(
              owner,
              followUpResult.exception.message ?: "Unknown error",
            )
            // Same restore step as the mapped-failure branch: it logs on success and posts an
            // error otherwise.
            if (owner.authenticationService.saveTokens(tokens) is Outcome.Success) {
              LogHelper.log(Log.ERROR, "Restored original tokens after auto refresh test failure", null)
            } else {
              SessionViewModel.postError(owner, "Restoring original tokens failed")
            }
          }
        }
      }

      is Outcome.Failure.MappedFailure -> {
        LogHelper.log(
          Log.ERROR,
          "Auto refresh pre-check failed before token scramble -> ${preResult.error}",
          null
        )
        SessionViewModel.postError(owner, "Pre-check failed: ${preResult.error}")
      }

      is Outcome.Failure.ExceptionFailure -> {
        // The log falls back to the exception's class name, but the posted message falls back to
        // "Unknown error".
        val preException = preResult.exception
        LogHelper.log(
          Log.ERROR,
          "Auto refresh pre-check threw error: ${preException.message ?: preException::class.simpleName}",
          null
        )
        SessionViewModel.postError(
          owner,
          "Pre-check failed: ${preException.message ?: "Unknown error"}",
        )
      }
    }
  }
}
