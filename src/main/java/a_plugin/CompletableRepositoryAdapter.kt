package a_plugin

import io.reactivex.rxjava3.core.Completable

internal class CompletableRepositoryAdapter(
    private val single: io.reactivex.rxjava3.core.Single<*>
) : PurchaseRepository {
    /**
     * The emitted value is dropped; callers see only completion or the error.
     */
    override fun execute(): Completable = single.ignoreElement()
}
