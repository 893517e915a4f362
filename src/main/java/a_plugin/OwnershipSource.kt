/*
 * Loads ownership as an event forwarder that pairs a source stream with an ownership callback.
 * Linked accounts use the observed home repository. Other accounts use a coroutine-backed account
 * check. Callback kinds 0, 1 and 2 mark which path produced the value.
 */
package a_plugin

class OwnershipSource(
    public val ownershipRepository: ApiConfig,
    public val accountManagerRepository: AccountManagerRepository,
    public val firebaseTracker: AnalyticsTrackerHolder,
) : LoadSubscriptionUseCase {

    public override fun loadOwnership(isAccountLinked: Boolean): EventForwarder {
        if (isAccountLinked) {
            return EventForwarder(observeOwnership(), OwnershipCallback(this, 0))
        }
        // Requires the concrete account manager implementation; its coroutine context drives the
        // single, and its own handler sees failures before the forwarder does.
        val repository = accountManagerRepository as AccountManagerRepositoryImpl
        val ownAccountCheck = singleFromCoroutine(repository.coroutineContext, AccountManagerCall(repository, null, 5))
            .doOnError(AccountManagerErrorHandler(repository, 5))
        return EventForwarder(ownAccountCheck, OwnershipCallback(this, 1))
    }

    public fun observeOwnership() = run {
        // Requires the ownership repository to be the subscription sync use case, whose home
        // repository supplies the observed stream.
        val repo = ownershipRepository as SubscriptionSyncUseCase2
        repo.homeRepository.observe()
            .flatMap(OwnershipRecipesMapper(repo, 4))
            .flatMap(OwnershipCallback(this@OwnershipSource, 2))
    }
}
