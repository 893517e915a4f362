package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Ends the stored session. The Application implements it.
 */
interface LogoutExecutor {
    fun logout(): Completable

    /**
     * Logs out, then emits false: the user is no longer logged in.
     */
    fun execute(): Single<Boolean> = logout().andThen(Single.just(false))
}
