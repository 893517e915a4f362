package a_plugin

internal class LoadCookingActivitiesUseCase(
    private val cookingActivitiesRepository: CookingActivitiesRepository,
) {

    /**
     * Each list of entries from cookingActivitiesSince is mapped by the same data source that
     * supplies the realm.
     */
    fun loadCookingActivities(sinceInMinutes: Int) =
        ((cookingActivitiesRepository as CookingActivitiesRepositoryImpl).dataSource as CookingActivitiesDataSource)
            .let { dataSource ->
                (dataSource.realmProvider as DefaultRealmProvider).realm()
                    .flatMapObservable { realm -> cookingActivitiesSince(realm, sinceInMinutes) }
                    .map { entries -> dataSource.toCookingActivities(entries) }
            }
}
