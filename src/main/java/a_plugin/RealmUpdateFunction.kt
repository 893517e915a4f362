package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

/** Runs a transaction over the given items in the Realm it is applied to.
 * @property repository - store handed to the transaction.
 * @property items - entries handed to the transaction.
 */
class RealmUpdateFunction(val repository: RealmOwnedRecipeIdStore, val items: ArrayList<*>) :
    Function<Realm, Unit> {

    override fun apply(realm: Realm) {
        // executeTransaction commits when the task returns and cancels the transaction if it
        // throws.
        realm.executeTransaction(TransactionTask(repository, realm, items, 11))
    }
}
