package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.reactivex.rxjava3.core.Completable

/** The stored cooking activities (CookingActivitiesRepositoryImpl over CookingActivityDataSource). */
interface CookingActivitiesRepository {
    val dataSource: CookingActivitiesDataSourceApi

    fun ignoreElements(): Completable
}

/** Where the cooking activities are kept (CookingActivityDataSource, over the app's Realm). */
interface CookingActivitiesDataSourceApi

/** A stored cooking activity row to its model (CookingActivityDbMapper). */
interface CookingActivityDbMapperApi {
    fun toModel(cookingActivityDb: CookingActivityDb): CookingActivity
}
