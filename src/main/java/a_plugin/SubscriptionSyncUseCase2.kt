/*
 * Builds execute's Completable by loading the data source's owned-recipes store, flatMapping it
 * through OwnedRecipesMigration and passing the chain to RxOutlines.ignoreElement.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

class SubscriptionSyncUseCase2(
    val api: SubscriptionApi,
    val subscriptionMapper: SubscriptionStateMapper2,
    val homeRepository: ScsHomeLoader,
    val dataSource: SubscriptionDataSource,
) : ApiConfig {

    override fun execute(): Completable {
        // Throws ClassCastException unless dataSource is a SubscriptionDataSourceImpl.
        val source = dataSource as SubscriptionDataSourceImpl
        return RxOutlines.ignoreElement(
            (source.ownedRecipesStore as OwnedRecipesStore).load().flatMap(OwnedRecipesMigration(source)),
            "ignoreElement(...)"
        )
    }
}
