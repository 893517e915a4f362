/*
 * Reaches through the concrete repository classes to the RealmProvider, maps its realm with
 * RealmTransactionMapper6(id), and keeps only completion or error.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

class ItemRemover(
    val repository: CookingActivitiesRepository
) {

    fun remove(id: Int): Completable =
        (((repository as CookingActivitiesRepositoryImpl).dataSource as CookingActivityDataSource).realmProvider as RealmProvider)
            .realm()
            .map(RealmTransactionMapper6(id))
            .ignoreElement()
}
