/*
 * Builds a deferred cookie for a host. Token-store contents are zipped with the loaded session.
 * That pair is zipped with a safeguard cookie that depends on the demo-environment check. The
 * result is mapped through CookieMapper with the host name and secure flag, and any error yields
 * an empty result.
 */
package a_plugin

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext

class UserCookieSource(
    val loadUserTokensUseCase: AccountRepository,
    val getSafeguardCookieUseCase: EnvironmentAwareRepository,
    val enabled: Boolean,
    val nwotCookieHeaderValue: String
) {

    fun buildCookieFlow(hostName: String?, secure: Boolean): MappedMaybe {
        // The casts require the default repository with concrete token and session stores; any
        // other implementation fails here.
        val tokenRepository = loadUserTokensUseCase as DefaultAccountRepository
        val userTokens = SingleFlatMap(
            (tokenRepository.tokenStore as TokenStore).read(),
            RepositoryMapper(tokenRepository, 18)
        )

        val sessionStore = tokenRepository.sessionSource as SessionStore
        // The session loads as a coroutine-backed single, and SessionErrorHandler runs as a side
        // effect when loading fails; the error then reaches the empty fallback below.
        val session = DoOnErrorSingle(
            CoroutineSingles.single(EmptyCoroutineContext, SessionLoadBlock(sessionStore, null, 4)),
            SessionErrorHandler(sessionStore, 6)
        )
        val tokens = SingleBase.zip(userTokens, session, TokenCombiner.INSTANCE)

        val safeguardCookie = SingleFlatMap(
            getSafeguardCookieUseCase.environment.isDemoEnvironment(),
            SafeguardCookieMapper(getSafeguardCookieUseCase, true, 7)
        )
        val combined = SingleBase.zip(tokens, safeguardCookie, CookieCombiner.INSTANCE).toMaybe()

        // any error ends in an empty result
        val fallback = EmptyMaybe.INSTANCE
        Objects.requireNonNull(fallback, "fallback is null")
        val resumed = OnErrorResumeMaybe(combined, ConstantFunction(fallback))

        return MappedMaybe(resumed, CookieMapper(this, hostName, secure, 1))
    }

    companion object {
        @JvmStatic
        fun createCookiePair(
            domainName: String?,
            cookieValue: String?
        ): Pair<String, String>? {
            // Returns null when there is no cookie value, and a missing domain becomes an empty
            // string, so (null, "abc") gives "" to "abc".
            return cookieValue?.let {
                (domainName ?: "") to it
            }
        }
    }
}
