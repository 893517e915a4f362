/*
 * Moves items from an upstream subscription to a DownstreamSubscriber under backpressure. Items
 * come either from a fused upstream queue or from an SpscArrayQueue filled by upstream.
 * onSubscribe picks the source mode, and that mode decides which drain method runs: drainSync for
 * synchronous fusion, drainLoop for queued delivery, or drainFused when downstream pulls through
 * poll. Each drain loop keeps index (the count of items downstream accepted) and emitted (the
 * count of items consumed since the last replenishing request), and writes its local copies back
 * at the end of each pass. Every path that terminates cancels or completes, then disposes the
 * shared resource.
 */
package a_plugin;

public final class DrainingSubscriber extends AbstractDrainSubscriber {
    public final DownstreamSubscriber downstream;

    /**
     * Counts the items taken from upstream since the last replenishing request. Both drainLoop and
     * poll advance it, and it resets to 0 when it reaches limit.
     */
    public long emitted;

    public DrainingSubscriber(DownstreamSubscriber actual, WorkScheduler.ItemListener resource, boolean delayError, int prefetch) {
        super(resource, delayError, prefetch);
        this.downstream = actual;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.subscription, s)) {
            this.subscription = s;
            // A QueueSubscription can offer fusion, and the mode it grants decides who owns the
            // queue.
            if (s instanceof QueueSubscription) {
                FuseableQueue qs = (QueueSubscription) s;

                // 1: synchronous fusion, 2: asynchronous fusion
                int m = qs.requestFusion(7);
                // With synchronous fusion the upstream queue already holds every item, so done is
                // set at once and upstream is never asked for items.
                if (m == 1) {
                    sourceMode = 1;
                    queue = qs;
                    done = true;
                    downstream.onSubscribe(this);
                    return;
                } else
                    if (m == 2) {
                        sourceMode = 2;
                        queue = qs;

                        downstream.onSubscribe(this);

                        s.request(prefetch);
                        return;
                    }
            }
            // Without fusion, allocate the queue here.
            queue = new SpscArrayQueue(prefetch);

            // The queue is assigned before downstream.onSubscribe, so a drain started from within
            // that call finds it set.
            downstream.onSubscribe(this);

            s.request(prefetch);
        }
    }

    @Override
    public final void drainLoop() {
        final DownstreamSubscriber actual = downstream;
        final SimpleQueue queue = this.queue;

        // index is measured against the requested total. For example, with requested at 5 and
        // index at 3, two more accepted items may be delivered.
        long e = index;
        long emitted = this.emitted;
        int missed = 1;

        for (;;) {
            long r = requested.get();

            while (e != r) {
                boolean d = done;

                Object v;

                try {
                    v = queue.poll();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // A failing poll ends the stream. Draining stops, upstream is cancelled,
                    // queued items are dropped, the error goes downstream, and then the resource
                    // is released.
                    cancelled = true;
                    subscription.cancel();
                    queue.clear();
                    actual.onError(ex);
                    resource.dispose();
                    return;
                }

                boolean empty = v == null;
                // done is read before poll. An empty result seen together with done=true therefore
                // means nothing more was queued before completion.
                if (checkTerminated(d, empty, actual)) {
                    return;
                }
                if (empty) {
                    break;
                }

                // A rejected item still counts toward emitted, because it was consumed from
                // upstream. It does not count toward e, so it does not use up downstream demand.
                if (actual.tryOnNext(v)) {
                    e++;
                }

                ++emitted;
                // Replenishment happens in batches. With limit at 3, the third consumed item
                // triggers request(3) and resets the count to 0.
                if (emitted == limit) {
                    subscription.request(emitted);
                    emitted = 0L;
                }
            }

            // Termination is still checked when demand is used up, so completion or an error is
            // not held back until the next request.
            if (e == r && checkTerminated(done, queue.isEmpty(), actual)) {
                return;
            }

            index = e;
            this.emitted = emitted;
            // The passes just handled are subtracted. A nonzero result means more drain calls
            // arrived during this pass, so the loop runs again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public final void drainFused() {
        int missed = 1;

        for (;;) {
            if (cancelled) {
                return;
            }

            boolean d = done;

            // In fused mode downstream pulls items itself through poll, so onNext(null) only
            // signals that items may be available.
            downstream.onNext(null);

            // done was read before the signal, so termination is reported only after downstream
            // was told about the items queued before it.
            if (d) {
                cancelled = true;

                Throwable ex = error;
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }

                resource.dispose();
                return;
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public final void drainSync() {
        final DownstreamSubscriber actual = downstream;
        final SimpleQueue queue = this.queue;

        long e = index;
        int missed = 1;

        for (;;) {
            long r = requested.get();

            while (e != r) {
                Object v;

                try {
                    v = queue.poll();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    cancelled = true;
                    subscription.cancel();
                    actual.onError(ex);
                    resource.dispose();
                    return;
                }

                if (cancelled) {
                    return;
                }

                // In synchronous fusion a null from poll means the source is exhausted, so the
                // stream completes instead of waiting.
                if (v == null) {
                    cancelled = true;
                    actual.onComplete();
                    resource.dispose();
                    return;
                }

                if (actual.tryOnNext(v)) {
                    e++;
                }
            }

            if (cancelled) {
                return;
            }

            // When demand is met and the queue is empty, the stream completes now instead of
            // waiting for another request.
            if (queue.isEmpty()) {
                cancelled = true;
                actual.onComplete();
                resource.dispose();
                return;
            }

            index = e;
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public final Object poll() {
        Object v = queue.poll();
        // Synchronous sources need no replenishing, so only asynchronous and non-fused modes send
        // new requests from here.
        if (v != null && sourceMode != 1) {
            long p = emitted + 1;
            if (p == limit) {
                emitted = 0;
                subscription.request(p);
            } else {
                emitted = p;
            }
        }
        return v;
    }
}
