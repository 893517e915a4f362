package a_plugin

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm

/**
 * Opens a Realm instance of [store]'s configuration for each subscriber and closes it when the
 * subscription ends (after a Single's value, or when a Flowable is cancelled).
 */
class RealmSubscriber(@JvmField val store: RealmWorkerStore) : SingleOnSubscribe<Realm>, FlowableOnSubscribe<Realm> {

    override fun subscribe(emitter: SingleEmitter<Realm>) {
        val realm = Realm.getInstance(store.realmFactory.configuration)
        emitter.setCancellable { realm.close() }
        emitter.onSuccess(realm)
    }

    override fun subscribe(emitter: FlowableEmitter<Realm>) {
        val realm = Realm.getInstance(store.realmFactory.configuration)
        emitter.setCancellable { realm.close() }
        emitter.onNext(realm)
    }
}
