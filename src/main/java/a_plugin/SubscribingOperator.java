/*
 * Flowable that wraps the downstream subscriber in a new SwitchMapSubscriber for each
 * subscription, built from the stored mapper, buffer size and flush mode. It then subscribes that
 * wrapper to the source.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class SubscribingOperator extends Flowable {
    public final int bufferSize;
    public final Flowable source;
    public final FlushMode scheduler;
    public final ItemMapper sourceSerializer;

    public SubscribingOperator(Flowable<Object> reactiveSource, ItemMapper mapper, FlushMode flushMode, int bufferSize) {
        this.bufferSize = bufferSize;
        this.source = reactiveSource;
        this.sourceSerializer = mapper;
        this.scheduler = flushMode;
    }

    @Override // io.reactivex.rxjava3.core.Flowable
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        int bufferSize = this.bufferSize;
        FlushMode flushMode = this.scheduler;
        ItemMapper mapper = this.sourceSerializer;
        // Creating a fresh wrapper for every subscriber keeps each subscriber's wrapper state
        // separate from the others.
        SwitchMapSubscriber switchMapSubscriber = new SwitchMapSubscriber(subscriber, mapper, bufferSize, flushMode);
        this.source.subscribe(switchMapSubscriber);
    }
}
