/*
 * Subscribes to a stream and delivers to a single observer the element at targetIndex, counted
 * from zero, or the default item if the stream completes first. It requests exactly targetIndex +
 * 1 elements, counts them in onNext, and cancels upstream when the target arrives. A done flag
 * makes each terminal path fire at most once, and a subscription set to CANCELLED marks the
 * subscriber as disposed.
 */
package a_plugin;

import java.util.NoSuchElementException;

public final class SingleElementSubscriber implements OutputSink, Disposable {
    /**
     * Set by the first terminal outcome. After that, onNext calls are ignored and errors go to
     * AppHelpers.reportError.
     */
    public boolean done;
    public long count;
    public final long targetIndex;
    public final Object defaultItem;
    public final SingleObserver downstream;
    public Subscription subscription;

    public SingleElementSubscriber(SingleObserver singleObserver, long index, Object obj) {
        this.downstream = singleObserver;
        this.targetIndex = index;
        this.defaultItem = obj;
    }

    @Override
    public final boolean isDisposed() {
        return this.subscription == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void dispose() {
        this.subscription.cancel();
        this.subscription = SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onComplete() {
        // Marks the subscription as cancelled before the done check, so isDisposed reports true
        // after completion even if a result was already delivered.
        this.subscription = SubscriptionHelper.CANCELLED;
        if (this.done) {
            return;
        }
        this.done = true;
        SingleObserver observer = this.downstream;
        Object object = this.defaultItem;
        // Without a default item, a stream that completes before reaching the target index is
        // reported as NoSuchElementException.
        if (object != null) {
            observer.onSuccess(object);
            return;
        }
        observer.onError(new NoSuchElementException());
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.done) {
            AppHelpers.reportError(throwable);
            return;
        }
        this.done = true;
        this.subscription = SubscriptionHelper.CANCELLED;
        this.downstream.onError(throwable);
    }

    @Override
    public final void onNext(Object object) {
        if (this.done) {
            return;
        }
        long index = this.count;
        // Elements before the target only advance the count. With a targetIndex of 2, the third
        // element (count 2) is the one delivered.
        if (index != this.targetIndex) {
            this.count = index + 1L;
        } else {
            this.done = true;
            this.subscription.cancel();
            this.subscription = SubscriptionHelper.CANCELLED;
            this.downstream.onSuccess(object);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            this.downstream.onSubscribe(this);
            // Requests one more than the index, because reaching index 2 takes three elements.
            subscription.request(this.targetIndex + 1L);
        }
    }
}
