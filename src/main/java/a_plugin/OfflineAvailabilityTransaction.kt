/*
 * One class plays three callback roles, each reading the same four slots as different types. As a
 * Realm transaction it finds a collection and sets its offline flag. As a result callback it
 * reports an error, or success after an optional wait. As a row creator it builds one entry per
 * group member. Which role is usable depends on what the constructor received, so only the
 * matching method should be called, since other values make its casts throw.
 */
package a_plugin

import io.realm.Realm
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class OfflineAvailabilityTransaction : Realm.Transaction, RowCreator, ResultCallback {
    val first: Any?
    val second: Any?
    val third: Any?
    val flag: Boolean

    constructor(store: CollectionStore?, realm: Realm?, recipeId: String?, offlineAvailable: Boolean) {
        this.first = store
        this.second = realm
        this.third = recipeId
        this.flag = offlineAvailable
    }

    /**
     * Unlike the first constructor, this one takes the flag first, and the slots are stored as
     * given.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
    }

    override fun execute(realm: Realm) {
        val store = this.first as CollectionStore
        val targetRealm = this.second as Realm
        val recipeId = this.third as String?
        val collection = store.findCollection(targetRealm, recipeId)
        // When no collection matches the recipe id, nothing is changed.
        collection?.setOfflineAvailable(this.flag)
    }

    override fun onResult(exception: Exception?) {
        val session = this.first as SyncSession?
        val emitter = this.second as ResultEmitter
        val recipeOfflineSyncAction = this.third as SyncAction?
        if (exception != null) {
            emitter.onError(exception)
        } else {
            if (flag) {
                // Only when the flag is set does a thread run EventNotifier with the session and
                // this latch, and the callback waits on the latch.
                val latch = CountDownLatch(1)
                val th = Thread(EventNotifier(16, session, latch))
                th.start()
                // Waits up to two seconds, keeping an interrupt for the caller
                var interrupted = false
                try {
                    var nanos = TimeUnit.SECONDS.toNanos(2L)
                    val deadline = System.nanoTime() + nanos
                    while (true) {
                        try {
                            latch.await(nanos, TimeUnit.NANOSECONDS)
                            break
                        } catch (interruptedException: InterruptedException) {
                            // The remaining time is recomputed from the fixed deadline, so
                            // interrupts never stretch the wait past two seconds in total.
                            nanos = deadline - System.nanoTime()
                            interrupted = true
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            // Success is reported whether the latch opened or the wait timed out.
            emitter.onSuccess(recipeOfflineSyncAction)
        }
    }

    override fun createRows(group: RowGroup, supportFlags: IntArray, index: Int): ImmutableMediaItemList {
        val source = this.first as RowSource
        val settings = this.second as RowSettings?
        val indexValues = this.third as IntArray
        val filter = RowFilter(source, settings)
        // supportFlags must hold at least group.size values and index must be valid for
        // indexValues, or the array reads throw.
        val indexValue = indexValues[index]
        val groupSize = group.size
        val builder = RowListBuilder()
        for (i in 0 until groupSize) {
            val support = supportFlags[i]
            builder.add(
                RowSource.Entry(
                    index,
                    group,
                    i,
                    settings,
                    support,
                    flag,
                    filter,
                    indexValue
                )
            )
        }
        return builder.build()
    }
}
