/*
 * Runs RealmWriteAction with code 6 inside a transaction on the given Realm, then returns Unit.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionFunction6(val target: CookingHistoryRepositoryImpl) : Function {

  override fun apply(arg: Any): Any {
    (arg as Realm).executeTransaction(
      RealmWriteAction(
        6,
        target,
        arg
      )
    )
    return Unit
  }
}
