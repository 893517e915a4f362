/*
 * Runs one of two Realm writes, chosen by constructor: storing a key-value pair, or removing a
 * recipe from a week day. Both work on the captured realm1, not on the Realm handed to execute.
 */
package a_plugin

import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import io.realm.Realm

class MyWeekRealmTransaction : Realm.Transaction {
    val kind: Int
    val realm1: Realm
    val key: String
    val value: String

    constructor(store: RealmKeyValueStore?, realm1: Realm, key: String, value: String) {
        kind = 0
        this.realm1 = realm1
        this.key = key
        this.value = value
    }

    constructor(realm1: Realm, key: String, value: String) {
        kind = 1
        this.realm1 = realm1
        this.key = key
        this.value = value
    }

    override fun execute(realm2: Realm) {
        when (kind) {
            0 -> {
                val existingKeyValue = RealmKeyValueStore.findKeyValue(realm1,key)
                // Inserts when the key is new and writes only a changed value, so an equal value
                // leaves the row untouched.
                if (existingKeyValue == null) {
                    realm1.insert(KeyValueDb(key,value))
                } else if (existingKeyValue.value != value) {
                    existingKeyValue.value = value
                }
            }
            else -> {
                val weekDay = realm1.where(MyWeekEnhancedDayDb::class.java)
                    .equalTo("dayKey", key)
                    .findFirst()

                // No day with a matching dayKey means nothing happens. The emptiness check runs
                // even when no recipe id matched, so a day that already has no recipes is deleted
                // too.
                weekDay
                    ?.let { day ->
                        val recipe = day.recipes.firstOrNull { it.id == value }
                        recipe?.let{

                            CookingActivityRepository.deleteObject(recipe)
                        }
                        if(day.recipes.isEmpty()){
                            CookingActivityRepository.deleteObject(day)
                        }
                    }
            }
        }
    }
}
