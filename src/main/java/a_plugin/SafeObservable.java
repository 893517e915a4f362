/*
 * Adapts an UpdateListener into a Single by handing the listener an InnerCompletableObserver that
 * wraps the subscriber.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Single;

public final class SafeObservable extends Single {
    public final UpdateListener source;

    public SafeObservable(UpdateListener updateListener) {
        this.source = updateListener;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        InnerCompletableObserver innerCompletableObserver = new InnerCompletableObserver(singleObserver);
        // onSubscribe comes before the source runs, so the subscriber holds the wrapper before any
        // signal can reach it.
        singleObserver.onSubscribe(innerCompletableObserver);
        try {
            this.source.onUpdate(innerCompletableObserver);
        } catch (Throwable th) {
            // A throwable thrown synchronously by onUpdate reaches the subscriber as onError, once
            // Exceptions.throwIfFatal has had the chance to rethrow it.
            Exceptions.throwIfFatal(th);
            innerCompletableObserver.onError(th);
        }
    }
}
