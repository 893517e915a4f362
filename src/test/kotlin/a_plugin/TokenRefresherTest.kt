/*
 * Checks TokenRefresher.runWithAutoRefresh with a fake refresh and a fake request that share this
 * test's tokens field and its counters. The refresh either swaps in the access token "new" or
 * fails, and the request succeeds only once that token is in place; otherwise it answers 401. The
 * tests vary the token's expiry and the refresh's result, then assert the outcome together with
 * how often the refresh and the request ran.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefresherTest {
    /**
     * The token expires an hour ahead, far enough that no refresh runs before the request (the 500
     * test sees none); tests that move it to ten seconds ahead get a refresh first.
     */
    private var tokens = AuthTokens("old", "id", System.currentTimeMillis() + 3_600_000, "refresh", AuthFlowType.CODE_GRANT)
    /**
     * JUnit makes a new instance for each test, so both counters start at zero in every test.
     */
    private var refreshes = 0
    private var requests = 0

    /**
     * The refresh runs in the scope passed in, which is runBlocking's scope in each test.
     */
    private fun refresher(scope: CoroutineScope, refreshWorks: Boolean) = TokenRefresher {
        RefreshConfig(scope, { tokens }) {
            refreshes++
            if (refreshWorks) {
                // Writing the shared field lets both the token reader and the request see the new
                // token.
                tokens = tokens.copy(accessToken = "new")
                Outcome.Success(tokens)
            } else {
                Outcome.Failure.ExceptionFailure(IllegalStateException("refresh token revoked"))
            }
        }
    }

    // The server refuses any token but the new one.
    private val request: suspend () -> Outcome<*> = {
        requests++
        if (tokens.accessToken == "new") Outcome.Success("goals")
        else Outcome.Failure.MappedFailure(HttpError(401, "token expired"))
    }

    @Test
    fun aRefusedTokenIsRefreshedAndTheRequestRunAgain() = runBlocking {
        // The first request gets 401, one refresh runs, and the retried request succeeds.
        assertEquals(Outcome.Success("goals"), refresher(this, refreshWorks = true).runWithAutoRefresh(true, true, request))
        assertEquals(1, refreshes)
    }

    @Test
    fun aFailedRefreshIsReportedAsAFailure() = runBlocking {
        val result = refresher(this, refreshWorks = false).runWithAutoRefresh(true, true, request)
        // The cast fails the test on any other outcome; the message carries the refresher's own
        // prefix, not the refresh's text.
        assertTrue((result as Outcome.Failure.ExceptionFailure).exception.message!!.startsWith("Token refresh failed"))
    }

    // Tokens about to expire whose refresh fails: the request is not sent with them, the refresh's failure is reported.
    @Test
    fun aFailedRefreshBeforeTheRequestFailsWithoutSendingIt() = runBlocking {
        tokens = tokens.copy(expiresAtMillis = System.currentTimeMillis() + 10_000)
        val result = refresher(this, refreshWorks = false).runWithAutoRefresh(true, true, request)
        assertTrue((result as Outcome.Failure.ExceptionFailure).exception.message!!.startsWith("Proactive token refresh failed"))
        // No request ran, since the refresh before it had already failed.
        assertEquals(0, requests)
    }

    // A failure that is not the session's (the server's 500) is passed on as it is, without a refresh.
    @Test
    fun aFailureNotOfTheSessionIsPassedOnWithoutARefresh() = runBlocking {
        val failure = Outcome.Failure.MappedFailure(HttpError(500, "server error"))
        // The same failure object comes back unchanged, with no refresh run.
        assertEquals(failure, refresher(this, refreshWorks = true).runWithAutoRefresh(true, true) { failure })
        assertEquals(0, refreshes)
    }

    @Test
    fun tokensAboutToExpireAreRefreshedBeforeTheRequest() = runBlocking {
        tokens = tokens.copy(expiresAtMillis = System.currentTimeMillis() + 10_000)
        assertEquals(Outcome.Success("goals"), refresher(this, refreshWorks = true).runWithAutoRefresh(true, true, request))
        assertEquals(1, refreshes)
        // Refreshed before the request, which went once, with the new token.
        assertEquals(1, requests)
    }
}
