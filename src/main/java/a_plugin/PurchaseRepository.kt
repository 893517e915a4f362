package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * A job that completes once its work (a sync, a token check) is done, or fails with its error.
 */
interface PurchaseRepository {
    fun execute(): Completable
}
