/*
 * Subscribes to an upstream publisher from a worker's thread and forwards its signals to a
 * downstream subscriber. run records the running thread in this AtomicReference and then
 * subscribes, taking source only once. Demand requested before the upstream subscription arrives
 * is summed in requested and forwarded once the subscription is set. After that, requests go
 * straight to the subscription or are scheduled on the worker. The worker is disposed after
 * completion, after an error and on cancel.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class RequestSubscriber extends AtomicReference implements DemandSubscriber, DemandSubscription, Runnable {
    public final DownstreamSubscriber downstream;
    public final TaskScheduler.Worker worker;
    public UpstreamPublisher source;
    public final AtomicReference upstream;
    public final AtomicLong requested;
    /**
     * True when requests should never be moved onto the worker thread.
     */
    public final boolean nonScheduledRequests;

    public RequestSubscriber(DownstreamSubscriber downstream, TaskScheduler.Worker worker, UpstreamPublisher source, boolean requestOn) {
        this.downstream = downstream;
        this.worker = worker;
        this.source = source;
        this.upstream = new AtomicReference<>();
        this.requested = new AtomicLong();
        this.nonScheduledRequests = !requestOn;
    }

    // Requests from a thread other than the subscribing one go through the worker unless disabled.
    public final void requestUpstream(long n, DemandSubscription s) {
        // get() holds the thread that ran run, so a request made on that thread is passed straight
        // through.
        if (this.nonScheduledRequests || Thread.currentThread() == get()) {
            s.request(n);
            return;
        }
        // Wraps the subscription and amount so the worker calls request on its own thread.
        ScheduledRequest r = new ScheduledRequest(s, n, 1);
        this.worker.schedule(r);
    }

    @Override
    public final void cancel() {
        SubscriptionUtils.cancel(this.upstream);
        this.worker.dispose();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
        this.worker.dispose();
    }

    @Override
    public final void onError(Throwable t) {
        this.downstream.onError(t);
        this.worker.dispose();
    }

    @Override
    public final void onNext(Object t) {
        this.downstream.onNext(t);
    }

    @Override
    public final void onSubscribe(DemandSubscription s) {
        AtomicReference atomicReference = this.upstream;
        // Only the first subscription is kept; getAndSet then hands over all the demand gathered
        // so far and zeroes it.
        if (SubscriptionUtils.setOnce(atomicReference, s)) {
            AtomicLong atomicLong = this.requested;
            long andSet = atomicLong.getAndSet(0L);
            if (andSet != 0) {
                requestUpstream(andSet, s);
            }
        }
    }

    @Override
    public final void request(long n) {
        // Amounts that validate rejects are ignored.
        if (SubscriptionUtils.validate(n)) {
            AtomicReference atomicReference = this.upstream;
            DemandSubscription subscription = (DemandSubscription) atomicReference.get();
            if (subscription != null) {
                requestUpstream(n, subscription);
                return;
            }
            AtomicLong atomicLong = this.requested;
            ButtonComposables.addRequestedCapped(atomicLong, n);
            // This second read covers onSubscribe running between the first read and the add;
            // getAndSet(0) lets only one of the two paths forward the sum.
            DemandSubscription subscription2 = (DemandSubscription) atomicReference.get();
            if (subscription2 != null) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    requestUpstream(andSet, subscription2);
                }
            }
        }
    }

    @Override
    public final void run() {
        Thread currentThread = Thread.currentThread();
        lazySet(currentThread);
        UpstreamPublisher publisher = this.source;
        // Clearing source drops the reference before subscribing, so the publisher is subscribed
        // from this object only once.
        this.source = null;
        publisher.subscribe(this);
    }
}
