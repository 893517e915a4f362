/*
 * Subscribes to an upstream with unbounded demand and passes each item together with the fixed key
 * to a pair consumer, then hands the key to complete when upstream finishes. A done flag turns
 * later signals into no-ops, with a late error sent to ErrorHooks.report. A consumer failure
 * cancels upstream and ends the stream with that throwable.
 */
package a_plugin;

public final class ConsumerSubscriber extends ScalarResultSubscription implements StreamSubscriber {
    public UpstreamSubscription upstream;
    public boolean done;
    public final PairConsumer consumer;
    public final Object key;

    public ConsumerSubscriber(ItemSubscriber subscriber, Object key, PairConsumer consumer) {
        super(subscriber);
        this.consumer = consumer;
        this.key = key;
    }

    @Override
    public final void cancel() {
        // Cancels this stage first and then the stored upstream subscription.
        super.cancel();
        upstream.cancel();
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            complete(key);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (done) {
            ErrorHooks.report(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }

    @Override
    public final void onNext(Object value) {
        if (done) return;
        try {
            consumer.accept(key, value);
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            upstream.cancel();
            // upstream is cancelled before onError, so no further items arrive after the failure
            // is delivered.
            onError(ex);
        }
    }

    @Override
    public final void onSubscribe(UpstreamSubscription subscription) {
        if (SubscriptionChecks.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            downstream.onSubscribe(this);
            // Long.MAX_VALUE is requested only after downstream has received this subscriber.
            subscription.request(Long.MAX_VALUE);
        }
    }
}
