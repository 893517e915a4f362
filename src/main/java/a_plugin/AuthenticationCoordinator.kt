package a_plugin

import io.reactivex.rxjava3.core.Completable
import kotlin.coroutines.EmptyCoroutineContext

class AuthenticationCoordinator(
    val authenticationService: TokenRepository,
) : LifecycleCallbacks2 {

    /**
     * SessionCheckBlock runs with an empty coroutine context and is exposed as a Completable.
     */
    override fun observeSession(): Completable =
        coreLogoutSyncCoroutine(EmptyCoroutineContext, SessionCheckBlock(this))

    companion object {
    }
}
