/*
 * Builds a Flow of week state by casting the repository to its concrete types, flat-mapping the
 * Realm flowable through a query mapper and converting the result to a Flow.
 */
package a_plugin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class MyWeekFlow(val myWeekRepository: WeekRepository) {

    fun observeMyWeek(): Flow<WeekState> {
        val repo = myWeekRepository as WeekEnhancedRepositoryImpl
        val enhancedRepository = repo.mealPlanRepository as RealmMealPlanRepository
        val realm = (enhancedRepository.workerStore as RealmWorkerStore).realmFlowable()
        val mapped = realm.flatMap(MyWeekQueryMapper(enhancedRepository, 2))
        // flowOn moves upstream work onto the provider's dispatcher.
        val flow = mapped.asFlow().flowOn((repo.dispatcherProvider as DispatcherProvider).dispatcher)
        return flow
    }
}
