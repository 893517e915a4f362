/*
 * Maps each upstream item to a CompletionSource and subscribes to those sources one after another,
 * reporting to a CompletionObserver. Items wait in the queue inherited from ConcatMapBase. Each
 * drain pass polls one item, maps it, marks done and subscribes the shared innerObserver, and it
 * polls nothing more while done stays true. Errors collected in the CompositeError end the
 * sequence according to the FlushMode. The same terminate call ends both normal completion and
 * failure.
 */
package a_plugin;

import java.util.Objects;

public final class ConcatMapSubscriber extends ConcatMapBase implements ResourceHandle {
    public final CompletionObserver downstream;
    public final ItemMapper mapper;
    public final InnerSubscriber innerObserver;

    public int consumed;
    public volatile boolean done;

    public ConcatMapSubscriber(CompletionObserver observer, ItemMapper mapper, FlushMode flushMode, int prefetch) {
        super(prefetch, flushMode);
        this.downstream = observer;
        this.mapper = mapper;
        this.innerObserver = new InnerSubscriber(this, 0);
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final void cancelInner() {
        InnerSubscriber observer = innerObserver;
        observer.getClass();
        HandleReleaser.release(observer);
    }

    // Only the thread that moves the work counter off zero runs the loop.
    @Override
    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        FlushMode flushMode = errorMode;
        PollableQueue queue = this.queue;
        CompositeError error = errors;
        boolean fused = syncFused;

        while (true) {
            if (cancelled) {
                queue.clear();
                return;
            }

            // IMMEDIATE fails at once, and BOUNDARY fails only while no inner source is running.
            // Any other mode reaches terminate only through the finished-and-empty check or a
            // thrown exception.
            if (error.get() != null && (flushMode == FlushMode.IMMEDIATE || (flushMode == FlushMode.BOUNDARY && !done))) {
                queue.clear();
                error.terminate(downstream);
                return;
            }

            if (!done) {
                boolean isEnd = finished;
                Object item = null;
                boolean isEmpty;
                try {
                    item = queue.poll();
                    isEmpty = (item == null);
                } catch (Throwable ex) {
                    ErrorGuard.checkFatal(ex);
                    upstream.cancel();
                    error.addError(ex);
                    error.terminate(downstream);
                    return;
                }

                if (isEnd && isEmpty) {
                    error.terminate(downstream);
                    return;
                }

                if (!isEmpty) {
                    int limit = prefetch;
                    // The upstream is refilled in batches of prefetch minus half of prefetch.
                    // Prefetch 16 requests 8 after every 8 items taken, and prefetch 5 requests 3
                    // after every 3. No requests are made when the queue is sync-fused.
                    int request = limit - (limit >> 1);

                    if (!fused) {
                        int nextConsumed = consumed + 1;
                        if (nextConsumed == request) {
                            consumed = 0;
                            upstream.request(request);
                        } else {
                            consumed = nextConsumed;
                        }
                    }

                    CompletionSource source;
                    try {
                        Object mapped = mapper.apply(item);
                        // A null result and a result that is not a CompletionSource both land in
                        // the catch. The catch clears the queue, cancels upstream and ends with
                        // the error.
                        Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                        source = (CompletionSource) mapped;
                    } catch (Throwable ex) {
                        ErrorGuard.checkFatal(ex);
                        queue.clear();
                        upstream.cancel();
                        error.addError(ex);
                        error.terminate(downstream);
                        return;
                    }

                    // done is set before subscribing, so the loop stops polling while the inner
                    // source is running.
                    done = true;
                    InnerSubscriber observer = innerObserver;
                    ((CompletionTask) source).subscribe(observer);
                }
            }

            if (decrementAndGet() == 0) {
                return;
            }
        }
    }

    @Override
    public final void subscribeDownstream() {
        downstream.onSubscribe(this);
    }
}
