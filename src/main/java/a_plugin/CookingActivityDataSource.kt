/*
 * Serves cooking activities through a CookingActivityDao that it builds from the given realm
 * provider.
 */
package a_plugin

class CookingActivityDataSource(val realmProvider: RealmProvider, val cookingActivityDbMapper: CookingActivityDbMapperApi) : CookingActivitiesDataSourceApi {
    val dao = CookingActivityDao(realmProvider)
}
