/*
 * Exposes two delete operations as Completables: each casts realmProvider to RealmWorkerStore,
 * passes a query or task object to g on the Single from openRealmSingle, and discards the result
 * through ProxyHelper.ignoreElement.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

public class RealmMealPlanRepository(
    public final val realmProvider: RealmProvider,
    public final val dateKeyMapper: DateKeyMapper,
    public final val myWeekToDbMapper: MyWeekDayMapper2,
    public final val myWeekFromDbMapper: MyWeekDayMapper,
) : MealPlanRepository {

    public fun deleteRecipe(dayKey: String, recipeId: String): Completable {
        // The cast throws ClassCastException when realmProvider is not a RealmWorkerStore.
        return ProxyHelper.ignoreElement(
            (realmProvider as RealmWorkerStore).openRealmSingle().g(RecipeDeleteQuery(dayKey, recipeId)),
            "ignoreElement(...)"
        )
    }

    public fun deleteDay(day: Day): Completable {
        return ProxyHelper.ignoreElement(
            (realmProvider as RealmWorkerStore).openRealmSingle().g(RealmWriteTask(this, day)),
            "ignoreElement(...)"
        )
    }

    public companion object {
        public const val DEFAULT_INDEX: Int = 0
    }
}
