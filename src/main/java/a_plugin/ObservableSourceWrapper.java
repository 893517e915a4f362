/*
 * Exposes a Completable as an Observable: each subscription wraps the observer in a
 * CompletableObserverBridge and subscribes that bridge to the source.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Completable;

public final class ObservableSourceWrapper extends Observable {
    public final CompletableSource source;

    public ObservableSourceWrapper(CompletableSource completableSource) {
        this.source = completableSource;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        CompletableObserverBridge bridge = new CompletableObserverBridge(observer);
        // The stored source must be a Completable, or this cast throws.
        Completable completable = (Completable) this.source;
        completable.subscribeObserver(bridge);
    }
}
