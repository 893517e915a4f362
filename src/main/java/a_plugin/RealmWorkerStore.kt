/*
 * Supplies Realm instances through RxJava, built by RealmSubscriber, and keeps the Flowable's
 * subscription, delivery and disposal on a single scheduler made at construction.
 */
package a_plugin

import android.os.HandlerThread
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

class RealmWorkerStore(@JvmField val realmFactory: RealmFactory) : RealmProvider {

    @JvmField
    val scheduler: Scheduler

    init {
        val thread = HandlerThread("realm-worker")
        // A newly made thread is not yet alive, so this always starts it.
        if (!thread.isAlive) thread.start()

        // looper waits until the started thread has prepared its looper and is null only if the
        // thread is no longer alive, in which case the io pool is used.
        scheduler = if (thread.looper != null) {
            AndroidSchedulers.from(thread.looper)
        } else {
            Schedulers.io()
        }
    }

    override fun realm(): Single<Realm> = Single.create(
        RealmSubscriber(this)
    )

    override fun realmFlowable(): Flowable<Realm> {
        // MISSING neither buffers nor drops items, so downstream must keep up.
        return Flowable.create(RealmSubscriber(this), BackpressureStrategy.MISSING)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .unsubscribeOn(scheduler)
    }

    companion object
}
