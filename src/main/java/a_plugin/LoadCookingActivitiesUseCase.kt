/*
 * Streams cooking activities from the data source's realm, converting each emitted set of entries
 * through toCookingActivities.
 */
package a_plugin

class LoadCookingActivitiesUseCase(
    private val cookingActivitiesRepository: CookingActivitiesRepository,
) {

    /**
     * cookingActivitiesSince(realm, id) supplies the entries, and each of its emissions becomes
     * one converted result.
     */
    fun loadCookingActivities(id: Int) =
        ((cookingActivitiesRepository as CookingActivitiesRepositoryImpl).dataSource as CookingActivitiesDataSource)
            .let { dataSource ->
                (dataSource.realmProvider as DefaultRealmProvider).realm()
                    .flatMapObservable { realm -> cookingActivitiesSince(realm, id) }
                    .map { entries -> dataSource.toCookingActivities(entries) }
            }
}
