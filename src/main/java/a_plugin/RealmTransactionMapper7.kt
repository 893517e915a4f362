package a_plugin

import io.realm.Realm

internal class RealmTransactionMapper7(
    val transaction: NotificationCenterRepositoryImpl
) : ApplyFunction<Realm, Unit> {
    /**
     * saveCampaignReferences runs inside one Realm transaction. Its writes are committed together,
     * or rolled back if it throws.
     */
    override fun apply(realm: Realm) = realm.executeTransaction {
        transaction.saveCampaignReferences(realm)
    }
}
