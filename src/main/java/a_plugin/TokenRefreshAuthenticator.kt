/*
 * Handles responses that call for authentication by re-sending the request with a bearer token.
 * Under a lock, it reads the stored token. If the failed request's Authorization header matches
 * that token, it refreshes the token by blocking on the background scheduler. A refresh failure
 * that carries a response starts logout and posts a redirect to the main thread. Returning null
 * means the request is not retried.
 */
package a_plugin

import android.content.Context
import android.os.Handler
import android.os.Looper

import java.util.Objects

import kotlin.text.StringsKt

class TokenRefreshAuthenticator(
    val tokenRefreshRepository: ThermoRepository,
    val accountManagerRepository: AccountManagerRepository,
    val logoutExecutor: LogoutExecutor,
    val context: Context,
    val firebaseTracker: AnalyticsTrackerHolder,
) : ThermoConfig {
    
    override fun authenticate(
        route: Route2?,
        response: HttpResponse2
    ): OutgoingRequest? {
        var token: Any
        // The lock makes concurrent authentication calls run one at a time, and each reads the
        // stored token again.
        synchronized(this) {
            token = SingleErrorFallback(accountManagerRepository.observeTokens(), IndexedFunction(14), null)
                .blockingGet()

            // An empty token means nothing to send, so no retry happens.
            if ((token as CharSequence).length == 0) return null

            val endOfString = token as String
            val key = response.request.header("Authorization")
            // only refresh when the failed request was sent with the current token
            if (key != null && StringsKt.x(key, endOfString)) {
                try {
                    val refresh = tokenRefreshRepository.refreshToken()
                    val scheduler = SchedulerProvider.background
                    Objects.requireNonNull(scheduler, "scheduler is null")
                    token = SingleOnScheduler(refresh, scheduler).blockingGet()
                } catch (e: Exception) {
                    AppLogger2.tree.e(e, "token refresh failed")
                    val localException = ErrorUnwrapping.unwrap(e)
                    // Only failures that carry a response log out; other failures just stop the
                    // retry.
                    if (localException is RequestFailedException && localException.response != null) {
                        logoutAndRedirect(localException)
                    }
                    return null
                }
            }
        }

        // Also reached when the header check fails; the stored token is then used without a
        // refresh.
        val builder = OutgoingRequest.Builder(response.request)
        val accessToken = token as String
        builder.setHeader("Authorization", "Bearer $accessToken")
        return OutgoingRequest(builder)
    }

    /**
     * Uses the same monitor as authenticate's block. The lock is re-entrant, so calling it from
     * inside that block does not deadlock.
     */
    @Synchronized
    fun logoutAndRedirect(exception: RequestFailedException) {
        firebaseTracker.recordException("logout", exception)
        logoutExecutor.logout()
            .subscribeOn(SchedulerProvider.background)
            .subscribe()

        AppLogger2.tree.log("Redirecting to login after token refresh failure with action com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT")

        // Posting to the main looper returns at once, and the runnable runs later on the main
        // thread.
        Handler(Looper.getMainLooper()).post(IndexedRunnable(this, 15))
    }
}
