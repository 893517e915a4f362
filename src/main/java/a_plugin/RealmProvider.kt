package a_plugin

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/** Opens the app's Realm for one piece of work: a Single for one read or write, a Flowable to observe. */
interface RealmProvider {
    fun realm(): Single<Realm>

    fun realmFlowable(): Flowable<Realm>
}

/** The provider the app binds: RealmWorkerStore, which runs each Realm on its worker thread. */
typealias DefaultRealmProvider = RealmWorkerStore
