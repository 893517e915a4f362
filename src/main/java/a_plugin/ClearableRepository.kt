package a_plugin

import io.reactivex.rxjava3.core.Completable

/** A repository whose stored values can be dropped at once, as on logout. */
interface ClearableRepository {
    fun clear(): Completable
}
