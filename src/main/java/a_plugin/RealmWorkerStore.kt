package a_plugin

import android.os.HandlerThread

class RealmWorkerStore(@JvmField val realmFactory: RealmFactory) : RealmProvider {

    @JvmField
    val scheduler: Scheduler

    init {
        val t = HandlerThread("realm-worker")
        if (!t.isAlive) t.start()

        // The looper is null only if the thread is not running, so work falls back to the IO pool.
        scheduler = if (t.looper != null) {
            AndroidSchedulers.from(t.looper)
        } else {
            Schedulers.io()
        }
    }

    fun realm(): SafeObservable = SafeObservable(
        RealmSubscriber(this)
    )

    fun realmFlowable(): Flowable<SafeRealm> {
        // One scheduler for every stage keeps each realm on a single thread.
        return Flowable.create(RealmSubscriber(this), BackpressureStrategy.MISSING)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .unsubscribeOn(scheduler)
    }

    companion object
}
