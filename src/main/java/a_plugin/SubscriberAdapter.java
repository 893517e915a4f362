/*
 * Wraps a Flowable so that each downstream subscriber is reached through a SubscriberProxy paired
 * with a ThrowingConsumer. With the one-argument constructor the adapter is its own consumer, and
 * its accept ignores values; the two-argument form uses the given consumer.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class SubscriberAdapter extends SourceOperator implements ThrowingConsumer {
    public final ThrowingConsumer self;

    public SubscriberAdapter(Flowable<Object> reactiveSource) {
        super(reactiveSource);
        this.self = this;
    }

    public SubscriberAdapter(Flowable<Object> reactiveSource, ThrowingConsumer consumer) {
        super(reactiveSource);
        this.self = consumer;
    }

    // Values are ignored.
    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final void subscribeDownstream(DownstreamSubscriber subscriber) {
        // A new proxy is built per subscription, so each subscriber gets its own pairing.
        SubscriberProxy subscriberProxy = new SubscriberProxy(subscriber, this.self);
        upstream.subscribe(subscriberProxy);
    }
}
