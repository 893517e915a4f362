package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.realm.Realm
import io.realm.RealmResults

/**
 * With [mode] 0 maps one [CookingActivityDb] to its model; with any other mode
 * queries all cooking activities from the given [Realm].
 */
class CookingActivitiesDbRepository(
    val realmProvider: RealmProvider,
    val mode: Int
) : TransformFunction {
    override fun apply(o: Any?): Any? {
        // Any mode other than 0 expects a Realm, so other input fails at the cast.
        return when (mode) {
            0 -> {
                val db = o as CookingActivityDb
                CookingActivityMapper.toModel(db)
            }
            else -> {
                val realm = o as Realm
                val results: RealmResults<CookingActivityDb> = realm.where(CookingActivityDb::class.java).findAll()
                // Each call runs a new query and observes its results through realmProvider's data
                // source.
                com.evromex.android.foundation.data.RealmResultsStreams.observe(results, realmProvider.dataSource, CookingActivitiesDbFunction(realmProvider, 1))
            }
        }
    }
}
