package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/**
 * Maps the stored cooking activities (kind 1, CookingActivitiesViewModel) to their models with the
 * data source's mapper.
 */
class CookingActivityFlatMapFunction(
    val dataSource: CookingActivityDataSource,
    val kind: Int,
) : Function<List<CookingActivityDb>, Publisher<List<CookingActivity>>> {
    override fun apply(rows: List<CookingActivityDb>): Publisher<List<CookingActivity>> =
        Flowable.just(rows.map(dataSource.cookingActivityDbMapper::toModel))
}
