package a_plugin

import io.realm.Realm

class RealmTransaction(
    val items: List<*>,
    val self: NotificationCenterRepositoryImpl
) : ApplyFunction<Realm, Unit> {

    override fun apply(it: Realm) {
        // executeTransaction commits on success and cancels the write if the action throws.
        it.executeTransaction(
            RealmWriteAction(
                17,
                items,
                self
            ))
    }
}
