package a_plugin

/**
 * A job that completes once its work (a sync, a token check) is done, or fails with its error.
 */
interface PurchaseRepository {
    fun execute(): Completable
}
