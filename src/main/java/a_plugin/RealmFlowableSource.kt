/*
 * Opens a Realm from the listener's store configuration and emits it once to each subscriber. The
 * emitter is chosen from the backpressure strategy's ordinal and passed to onSubscribe before any
 * work, so setup failures can reach the subscriber as errors.
 */
package a_plugin

import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm

class RealmFlowableSource(
    val source: RealmSubscriberListener,
    val strategy: BackpressureStrategy
) : Flowable<Realm>() {

    override fun subscribe(subscriber: Subscriber<in Realm>) {
        // Select the emitter implementation based on the ordinal of the
        // specified back pressure strategy.
        val subscription: BaseEmitter<Realm> = when (strategy.ordinal) {
            0 -> PassThroughEmitter<Realm>(subscriber, 0)
            1 -> NoBufferEmitter<Realm>(subscriber, 1)
            3 -> NoBufferEmitter<Realm>(subscriber, 0)
            // Ordinal 2, and any ordinal above 4, fall to the else branch with a buffer sized by
            // Flowable.bufferSize.
            4 -> BufferingEmitter<Realm>(subscriber)
            else -> BufferingEmitter<Realm>(subscriber, Flowable.bufferSize)
        }
        subscriber.onSubscribe(subscription)

        try {
            val store = (source as RealmInstanceListener).store
            val cfg = store.settings.configuration

            val realmInstance = Realm.getInstance(cfg)
            val realmRef = RFlowableRealmRef(realmInstance, 0)
            val ctx = CancellableResource(realmRef)
            // Bind the Realm reference to the emitter's resource.
            val jobFuture = subscription.serial as SequentialResource
            ResourceHelper.replace(jobFuture, ctx)

            // Emit the Realm instance.
            subscription.onNext(realmInstance)
        } catch (error: Throwable) {
            // Fatal errors are rethrown here; every other error goes to the subscriber through
            // signalError.
            Exceptions.throwIfFatal(error)
            subscription.signalError(error)
        }
    }
}
