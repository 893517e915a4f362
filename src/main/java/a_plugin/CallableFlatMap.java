/*
 * Subscribes an observer to the inner publishers that a mapper makes from a source's values. A
 * source that is a Supplier2 is read once on the spot: a null value completes the observer;
 * otherwise the value is mapped, and the resulting publisher is either read directly as well or
 * subscribed to with the observer as is. Any other source goes through a FlatMapMergeSubscriber,
 * which gets the prefetch, buffer size and error-delay settings.
 */
package a_plugin;

import java.util.Objects;

public final class CallableFlatMap extends UpstreamFlowable {
    /**
     * Turns a source value into an inner publisher, and its result must be non-null and an
     * EventListener.
     */
    public final Function6 mapper;
    public final boolean delayErrors;
    public final int prefetch;
    public final int bufferSize;

    public CallableFlatMap(CombinedObservable<Object> source, Function6 mapper, boolean delayErrors, int prefetch, int bufferSize) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.prefetch = prefetch;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void subscribeActual(FlowSubscriber observer) {
        CombinedObservable source = this.source;
        Function6 mapper = this.mapper;
        if (source instanceof Supplier2) {
            Object t;
            try {
                t = ((Supplier2) source).get();
            } catch (Throwable e) {
                Throwable ex = e;
                // throwIfFatal runs before the error is routed, so any throwable it rethrows never
                // reaches the observer's onError.
                Exceptions.throwIfFatal(ex);
                EmptySubscriptionHelper.error(ex, observer);
                return;
            }

            if (t == null) {
                EmptySubscriptionHelper.complete(observer);
            } else {
                EventListener p;
                try {
                    Object apply = mapper.apply(t);
                    // A null result becomes a NullPointerException, which is caught just below and
                    // delivered as an error like any other mapper failure.
                    Objects.requireNonNull(apply, "The mapper returned a null Publisher");
                    p = (EventListener)apply;
                } catch (Throwable e) {
                    Throwable ex = e;
                    Exceptions.throwIfFatal(ex);
                    EmptySubscriptionHelper.error(ex, observer);
                    return;
                }

                if (p instanceof Supplier2) {
                    Object value;
                    try {
                        value = ((Supplier2) p).get();
                    } catch (Throwable e) {
                        Throwable ex = e;
                        Exceptions.throwIfFatal(ex);
                        EmptySubscriptionHelper.error(ex, observer);
                        return;
                    }

                    if (value == null) {
                        EmptySubscriptionHelper.complete(observer);
                    } else {
                        observer.onSubscribe(new SingleValueSubscription(observer, value));
                    }
                } else {
                    p.onEvent(observer);
                }
            }
        } else {
            // prefetch, bufferSize and delayErrors matter only on this path.
            source.subscribe(new FlatMapMergeSubscriber(this.prefetch, this.bufferSize, mapper, observer, this.delayErrors));
        }
    }
}
