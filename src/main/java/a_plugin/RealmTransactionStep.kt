/*
 * Takes a Realm, runs one transaction on it through TaskRunner2 built from the repository and key,
 * and returns Unit.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionStep(@JvmField val provider: RecipeRepositoryImpl2, @JvmField val key: String) : Function6 {

  override fun apply(o: Any?): Any {
    val transaction = o as Realm
    transaction.executeTransaction(TaskRunner2(provider, transaction, key, 24))
    return Unit
  }
}
