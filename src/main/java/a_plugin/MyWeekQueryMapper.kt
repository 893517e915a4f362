/*
 * Runs one of three Realm reads against the meal plan repository, chosen by queryType, and returns
 * the result as Any?, so callers must know which type to cast to.
 */
package a_plugin

import com.evromex.android.foundation.data.observeChanges
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRequestedDayDb

import io.realm.Realm

class MyWeekQueryMapper(
    private val repository: RealmMealPlanRepository,
    private val queryType: Int
    ) : RealmOperation<Realm, Any?> {

    override fun apply(realm: Realm): Any? = when (queryType) {
        // 0 returns every stored day mapped to domain objects, in Realm's result order.
        0 -> {
            val results = realm.where(MyWeekEnhancedDayDb::class.java).findAll()
            results.map {
                repository.dayMapper.toDomain(it)
            }
        }
        // 1 returns the dates parsed from saved day keys; toSet drops duplicate dates.
        1 -> {
            val savedWeeks = realm.where(MyWeekEnhancedRequestedDayDb::class.java).findAll()
            val results = savedWeeks.map {
                repository.dayKeyParser.parseDate(it.dayKey)
            }
            results.toSet()
        }
        else -> {
            val daysDb = realm.where(MyWeekEnhancedDayDb::class.java).findAll().sort("dayKey")
            daysDb.observeChanges(repository.realmProvider) { days ->
                days.map { repository.dayMapper.toDomain(it) }
            }
                .map { days -> days.toList() }
        }
    }
}
