/*
 * Runs a Realm transaction on the Realm given to apply, passing both stored fields, that Realm and
 * the constant 17 to a TaskRunner2.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionFunction5(
    val transactionHelper: RecipeSearchRepository,
    val callbackTarget: CollectionRecipe
) : Function6 {
    override fun apply(p0: Any) {
        val realm = p0 as Realm
        return realm.executeTransaction(
            TaskRunner2(
                transactionHelper,
                realm,
                callbackTarget,
                17
            )
        )
    }
}
