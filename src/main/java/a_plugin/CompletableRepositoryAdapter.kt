package a_plugin

internal class CompletableRepositoryAdapter(
    private val repository: AccountManager2
) : PurchaseRepository {
    /**
     * The emitted tokens are dropped; callers see only completion or the error.
     */
    override fun execute(): Completable = repository.account.observeTokens().ignoreElement()
}
