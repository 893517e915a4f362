/*
 * Rx function that, given an open Realm, clears the given cooking history entries through the
 * repository's static helper.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

internal class ClearCookingHistoryAction(
    private val repository: CookingHistoryRepositoryImpl,
    private val cookingHistory: List<*>,
) : Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        // Runs the clear inside one Realm transaction, so the deletions commit together or not at
        // all.
        realm.executeTransaction {
            CookingHistoryRepositoryImpl.clearCookingHistory(
                repository = repository,
                realm = realm,
                cookingHistory = cookingHistory
            )
        }
    }
}
