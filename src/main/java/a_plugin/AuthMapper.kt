/*
 * Maps a value in one of four ways chosen by mode. Mode 0 builds, or reuses from refresher.cache,
 * a per-token chain that makes a request, flat-maps it through a CapturingFunction and then
 * through mode 1, and wraps it in success, error and subscribe hooks. Mode 1 runs the refresh
 * hooks and then yields the access token, mode 2 maps a response DTO, and any other mode
 * authenticates through the account manager.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class AuthMapper(val refresher: AuthTokenRefresher, val mode: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        when (mode) {
            0 -> {
                val token = value as String
                val refresher = refresher
                // Locking on the refresher makes the cache lookup and insert one step, so two
                // concurrent calls for the same token cannot both build and store a chain.
                synchronized(refresher) {
                    var result: Single? = refresher.cache[token]
                    if (result == null) {
                        val request = refresher.homeRepository.request()
                        val withRefresh = SingleFlatMap(request, CapturingFunction(28, refresher, token))
                        val withAccess = SingleFlatMap(withRefresh, AuthMapper(refresher, 1))
                        val onSuccess = SuccessHookSingle(withAccess, TokenCallback(refresher, token, 0))
                        val onError = ErrorHookSingle(onSuccess, TokenCallback(refresher, token, 1))
                        val onSubscribe = SubscribeHookSingle(onError, CapturingCallback(7, refresher, token))
                        result = ResultSubject(onSubscribe)
                        refresher.cache[token] = result
                    }
                    return result
                }
            }
            1 -> {
                val accessToken = value as String
                // execute() is called on every hook right here, when the mapper runs, not when the
                // combined completable is later subscribed.
                val hooks = refresher.refreshHooks.map { it.execute() }
                return ConcatCompletable(hooks).thenReturn(accessToken)
            }
            2 -> {
                val authResponseDto = value as AuthResponseDto
                return refresher.authResponseMapper.map(authResponseDto)
            }
            else -> {
                // Any mode other than 0, 1 or 2 ends up here; the cast requires the repository to
                // be the Impl class.
                val authResponse = value as AuthResponse
                val accountManager = refresher.accountManagerRepository
                return (accountManager as AccountManagerRepositoryImpl)
                    .authenticateFlow(authResponse, AccountRemoved)
                    .thenReturn(authResponse.accessToken)
            }
        }
    }
}
