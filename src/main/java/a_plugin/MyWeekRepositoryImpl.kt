package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRequestedDayDb
import io.realm.RealmList
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The week read from the server ([MyWeekService], a week at a time) into the My week tables. A day read is
 * noted as requested (MyWeekEnhancedRequestedDayDb), so that a later refresh that is not forced skips it.
 */
class MyWeekRepositoryImpl(
    private val service: MyWeekService,
    private val realmProvider: RealmProvider,
) : MyWeekRepository {

    override suspend fun refreshDateRange(start: LocalDate, end: LocalDate, force: Boolean) = withContext(Dispatchers.IO) {
        var from = start
        while (!from.isAfter(end)) {
            val week = (0L until 7L).map { from.plusDays(it) }.filter { !it.isAfter(end) }
            if (force || !requested(week)) save(week, service.getWeek(from))
            from = from.plusWeeks(1)
        }
    }

    /**
     * The planned days from [start] to [end] as the tables hold them once the range is refreshed (days read before
     * only when [force]d), in date order.
     */
    fun fetchRange(start: Date, end: Date, force: Boolean): Single<List<MyWeekEnhancedDayDb>> = rxSingle {
        val (from, to) = listOf(start, end).map { it.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
        refreshDateRange(from, to, force)
        realmProvider.realm().map { realm ->
            realm.copyFromRealm(realm.where(MyWeekEnhancedDayDb::class.java).findAll()
                .filter { DateFormats.parseDate(it.dayKey) in from..to }
                .sortedBy { it.dayKey })
        }.blockingGet()
    }

    private fun requested(days: List<LocalDate>): Boolean = realmProvider.realm().map { realm ->
        days.all { realm.where(MyWeekEnhancedRequestedDayDb::class.java).equalTo("dayKey", DateFormats.formatDate(it)).findFirst() != null }
    }.blockingGet()

    /** The server's days take the place of the stored [days]; a day left without recipes keeps no row. */
    private fun save(days: List<LocalDate>, week: MyTimelineEnhancedDto) {
        realmProvider.realm().map { realm ->
            realm.executeTransaction { r ->
                for (date in days) {
                    val dayKey = DateFormats.formatDate(date)
                    r.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", dayKey).findAll().deleteAllFromRealm()
                    r.insertOrUpdate(MyWeekEnhancedRequestedDayDb(dayKey))
                    val day = week.myDays.firstOrNull { it.dayKey == dayKey } ?: continue
                    if (day.plannedRecipes.isEmpty()) continue
                    r.insertOrUpdate(MyWeekEnhancedDayDb(dayKey, day.id ?: dayKey, day.title, RealmList(*day.plannedRecipes.map { recipe ->
                        MyWeekEnhancedRecipeDb(
                            recipe.recipeId.orEmpty(), recipe.title, recipe.assets?.square,
                            recipe.totalTime?.toLongOrNull(), recipe.mealTime.name, recipe.recipeType.name,
                        )
                    }.toTypedArray())))
                }
            }
        }.blockingGet()
    }
}
