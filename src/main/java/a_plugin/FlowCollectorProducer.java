/*
 * Completable that, on each subscription, builds a new ConcatMapSubscriber from the downstream
 * observer, the stored Function6, the flush mode and the buffer size. It then subscribes that
 * subscriber to the source Flowable, so every subscriber gets its own fresh subscriber chain.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public final class FlowCollectorProducer extends Completable {
    public final Flowable source;
    public final Function6 scheduler;
    public final FlushMode executor;
    public final int bufferSize;

    public FlowCollectorProducer(Flowable<Object> reactiveSource, Function6 function6, FlushMode flushMode, int i) {
        this.source = reactiveSource;
        this.scheduler = function6;
        this.executor = flushMode;
        this.bufferSize = i;
    }

    @Override // io.reactivex.rxjava3.core.Completable
    public final void collectTo(CompletableObserver completableObserver) {
        FlushMode flushMode = this.executor;
        int i = this.bufferSize;
        Function6 function6 = this.scheduler;
        ConcatMapSubscriber concatMapSubscriber = new ConcatMapSubscriber(completableObserver, function6, flushMode, i);
        this.source.subscribe(concatMapSubscriber);
    }
}
