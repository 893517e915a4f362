/*
 * Maps each upstream item to a Single and emits the results downstream strictly one at a time, in
 * order. Items wait in the inherited queue. state records the inner step: 0 means no Single is
 * running, 1 means one is subscribed through innerObserver, and 2 means its value waits in
 * current. All work happens in drain, guarded by the inherited counter so only one thread drains
 * at a time. Demand is tracked by requested and emitted, and upstream is refilled in batches
 * counted by consumed.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Single;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public final class SwitchMapSubscriber extends SwitchMapBase implements Subscription {
    public final Subscriber downstream;
    public final Function6 mapper;
    /**
     * Read once per pass into st, so a single pass acts on one value even if another thread
     * changes it.
     */
    public volatile int state;
    public final AtomicLong requested;
    public long emitted;
    public int consumed;

    /**
     * One inner subscriber is reused for every Single. This works because at most one Single runs
     * at a time.
     */
    public final InnerSubscriber innerObserver;
    public Object current;

    public SwitchMapSubscriber(Subscriber actual, Function6 mapper, int prefetch, FlushMode errorMode) {
        super(prefetch, errorMode);
        this.downstream = actual;
        this.mapper = mapper;
        this.requested = new AtomicLong();
        this.innerObserver = new InnerSubscriber(this, 1);
    }

    @Override
    public final void onSubscribe() {
        downstream.onSubscribe(this);
    }

    @Override
    public final void request(long n) {
        // Records the new demand, then drains so a value already waiting in current can go out at
        // once.
        ComposeCheck.add(requested, n);
        drain();
    }


    @Override
    public final void clearItem() {
        current = null;
    }

    @Override
    public final void disposeInner() {
        InnerSubscriber inner = this.innerObserver;
        inner.getClass();
        DisposableHelper.dispose(inner);
    }

    @Override
    public final void drain() {
        // Only the call that moves the counter up from 0 runs the loop. Concurrent calls just
        // increment it, and missed makes the running loop go round again for them.
        if (getAndIncrement() == 0) {
            Subscriber subscriber = this.downstream;
            FlushMode errorMode = this.mode;
            SimpleQueue queue = this.queue;
            CompositeError error = this.errors;
            AtomicLong requested = this.requested;
            int prefetch = this.prefetch;
            // Refill threshold: prefetch 16 gives 16 - 8 = 8, and prefetch 1 gives 1 - 0 = 1.
            int limit = prefetch - (prefetch >> 1);
            boolean syncFused = this.unbounded;
            int missed = 1;

            while (true) {
                // After cancellation each pass empties the queue and drops current, and nothing is
                // sent downstream.
                if (cancelled) {
                    queue.clear();
                    current = null;
                } else {
                    Throwable _ex;
                    int st = state;
                    // IMMEDIATE ends on any collected error. BOUNDARY waits until no Single is
                    // running (st 0). Any other mode reaches error.terminate only once upstream is
                    // done and the queue is empty.
                    if (error.get() != null && ((errorMode == FlushMode.IMMEDIATE) || ((errorMode == FlushMode.BOUNDARY) && (st == 0)))) {
                        queue.clear();
                        current = null;
                        error.terminate(subscriber);
                        return;
                    }
                    if (st == 0) {
                        boolean empty;
                        boolean d = this.done;
                        Object t;
                        try {
                            t = queue.poll();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            upstream.cancel();
                            error.addThrowable(ex);
                            error.terminate(subscriber);
                            return;
                        }

                        empty = (t == null);
                        // Done with an empty queue ends the stream through error.terminate,
                        // whether or not an error was collected.
                        if ((d) && (empty)) {
                            error.terminate(subscriber);
                            return;
                        }
                        if (!empty) {
                            // When syncFused is set, no batched requests are sent. Otherwise every
                            // limit-th item triggers request(limit): with limit 8, the eighth item
                            // resets consumed to 0 and asks for 8 more.
                            if (!syncFused) {
                                int p = consumed + 1;
                                if (p == limit) {
                                    consumed = 0;
                                    upstream.request(limit);
                                } else {
                                    consumed = p;
                                }
                            }

                            AbstractBuilder ss;
                            try {

                                Object object = mapper.apply(t);
                                Objects.requireNonNull(object, "The mapper returned a null SingleSource");
                                ss = (AbstractBuilder) object;
                            } catch (Throwable ex) {
                                _ex = ex;
                                Exceptions.throwIfFatal(_ex);
                                upstream.cancel();
                                queue.clear();
                                error.addThrowable(_ex);
                                error.terminate(subscriber);
                                return;
                            }

                            // Set before subscribing, so later passes do not poll another item
                            // while this Single is still running.
                            state = 1;
                            InnerSubscriber inner = this.innerObserver;
                            Single ssd = (Single) ss;
                            ssd.subscribe(inner);
                        }
                    } else if (st == 2) {
                        long e = this.emitted;
                        // A value is emitted only while emitted is below requested. Otherwise it
                        // stays in current until request calls drain again.
                        if (e != requested.get()) {
                            Object item;
                            item = current;
                            current = null;
                            subscriber.onNext(item);
                            this.emitted = e + 1;
                            // Resetting to 0 and continuing straight away lets the next queued
                            // item be mapped without leaving the loop.
                            state = 0;
                            continue;
                        }
                    }
                }
                // Subtracts the passes already handled. A non-zero result means drain was called
                // again in the meantime, so the loop repeats.
                missed = this.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }


}
