/*
 * Applied to a Realm, runs a RealmWriteTransaction with the repository and recipe in one blocking
 * transaction, then returns Unit; input that is not a Realm throws.
 */
package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

class RealmSaveFunction(
    val campaignRepository: RecipeRepositoryImpl2,
    val campaignTracker: Recipe
) : Function<Any, Any> {

    override fun apply(t: Any?): Any {
        val realm = t as Realm
        realm.executeTransaction(RealmWriteTransaction(campaignRepository, realm, campaignTracker, 26))
        return Unit
    }
}
