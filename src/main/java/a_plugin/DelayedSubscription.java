/*
 * Operator over a Flowable: each subscription wraps the downstream subscriber in a fresh
 * IndexedElementSubscriber carrying the delay, value and flag. It then subscribes that wrapper to
 * the source, so no state is shared between subscribers.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class DelayedSubscription extends SourceOperator {
    public final boolean flag;
    public final Object value;
    public final long delayMillis;

    public DelayedSubscription(Flowable<Object> reactiveSource, long delayMillis, Object value, boolean flag) {
        super(reactiveSource);
        this.delayMillis = delayMillis;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        Object value = this.value;
        boolean flag = this.flag;
        long delay = this.delayMillis;
        IndexedElementSubscriber elementSubscriber = new IndexedElementSubscriber(subscriber, delay, value, flag);
        this.source.subscribeWith(elementSubscriber);
    }
}
