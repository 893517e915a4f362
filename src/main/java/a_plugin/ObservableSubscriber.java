/*
 * Subscribes a Completable source with a new CompletableResultObserver that pairs the downstream
 * ResultObserver with the stored EventListener on each call.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Completable;

public final class ObservableSubscriber extends CombinedObservable {
    public final CompletableSource source;
    public final EventListener listener;

    public ObservableSubscriber(CompletableSource completableSource, EventListener listener) {
        this.source = completableSource;
        this.listener = listener;
    }

    @Override
    public final void subscribeDownstream(ResultObserver observer) {
        CompletableResultObserver resultObserver = new CompletableResultObserver(observer, this.listener);
        // The cast requires the source to be a Completable; any other CompletableSource throws a
        // ClassCastException.
        Completable completable = (Completable) this.source;
        completable.subscribeObserver(resultObserver);
    }
}
