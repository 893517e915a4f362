/*
 * A subscription that delivers one fixed value and then completes; its integer state is 0 before a
 * request, 1 once emitting, and 2 once cancelled.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription extends AtomicInteger implements StreamSubscription {
    public final StreamSubscriber actual;
    public final Object value;

    public ScalarSubscription(StreamSubscriber subscriber, Object value) {
        this.actual = subscriber;
        this.value = value;
    }

    @Override
    public final void cancel() {
        lazySet(2);
    }

    @Override
    public final void request(long j) {
        // Only the first valid request wins the 0-to-1 change, so the value is sent at most once;
        // completion is skipped if cancel ran during onNext.
        if (RequestValidator.validate(j) && compareAndSet(0, 1)) {
            StreamSubscriber subscriber = this.actual;
            subscriber.onNext(this.value);
            if (get() != 2) {
                subscriber.onComplete();
            }
        }
    }
}
