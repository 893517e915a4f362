/*
 * Implements the repository's ignoreElements by opening the data source's realm, applying
 * RealmExecutor2 to it and keeping only completion or error.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

internal class CookingActivitiesRepositoryImpl(
    override val dataSource: CookingActivitiesDataSourceApi,
) : CookingActivitiesRepository {

    override fun ignoreElements(): Completable =
        ((dataSource as CookingActivityDataSource).realmProvider as DefaultRealmProvider).realm()
            .map(RealmExecutor2)
            .ignoreElement()
}
