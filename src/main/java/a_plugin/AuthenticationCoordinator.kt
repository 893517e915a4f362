package a_plugin

import kotlin.coroutines.EmptyCoroutineContext

class AuthenticationCoordinator(
    val authenticationService: TokenRepository,
) : LifecycleCallbacks2 {

    /**
     * SessionCheckBlock runs with an empty coroutine context and is exposed as a Completable2.
     */
    override fun observeSession(): Completable2 =
        coreLogoutSyncCoroutine(EmptyCoroutineContext, SessionCheckBlock(this))

    companion object {
    }
}
