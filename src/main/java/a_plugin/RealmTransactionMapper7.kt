/*
 * An Rx function that runs the repository's saveCampaignReferences on the given Realm inside one
 * write transaction.
 */
package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

internal class RealmTransactionMapper7(
    val transaction: NotificationCenterRepositoryImpl
) : Function<Realm, Unit> {
    override fun apply(realm: Realm) = realm.executeTransaction {
        transaction.saveCampaignReferences(realm)
    }
}
