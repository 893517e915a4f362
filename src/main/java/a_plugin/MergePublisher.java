/*
 * Flowable that feeds many sources, given either as an array or as an iterable, through one
 * MergeCoordinator that applies the mapper. subscribeActual first collects the sources into an
 * array and stops with an error if collection fails. With zero sources it completes at once, and
 * with one it maps that source directly. Otherwise it hands the coordinator to the subscriber and
 * subscribes one inner subscriber per source, in order, until the coordinator is cancelled or
 * done.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;
import java.util.Iterator;
import java.util.Objects;

public final class MergePublisher extends Flowable {
    public final ValueMapper mapper;
    public final Iterable publishers;
    public final int prefetch;
    public final boolean delayErrors;
    /**
     * Exactly one of publishersArray and publishers is non-null, depending on which constructor
     * ran; subscribeActual tests the array first.
     */
    public final EventListener[] publishersArray;

    public MergePublisher(Iterable<? extends EventListener> publishers, ValueMapper mapper, int prefetch, boolean delayErrors) {
        this.publishersArray = null;
        this.publishers = publishers;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.delayErrors = delayErrors;
    }

    public MergePublisher(EventListener[] publishersArray, ValueMapper mapper, int prefetch, boolean delayErrors) {
        this.publishersArray = publishersArray;
        this.publishers = null;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.delayErrors = delayErrors;
    }

    @Override // io.reactivex.rxjava3.core.Flowable
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        EventListener[] sources = this.publishersArray;
        int length = 0;
        if (sources == null) {
            EventListener[] collected = new EventListener[8];
            try {
                Iterator iterator = this.publishers.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    EventListener source = (EventListener) iterator.next();
                    // The array starts at 8 slots and grows by a quarter when full, for example 8
                    // to 10, 12 and then 15.
                    if (i == collected.length) {
                        EventListener[] grown = new EventListener[(i >> 2) + i];
                        System.arraycopy(collected, 0, grown, 0, i);
                        collected = grown;
                    }
                    int next = i + 1;
                    // A null element throws with this message; the catch below turns it into an
                    // error for the subscriber.
                    Objects.requireNonNull(source, "The Iterator returned a null Publisher");
                    collected[i] = source;
                    i = next;
                }
                sources = collected;
                length = i;
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                EmptySubscriptions.error(th, subscriber);
                return;
            }
        } else {
            length = sources.length;
        }
        if (length == 0) {
            EmptySubscriptions.complete(subscriber);
            return;
        }
        // A single source skips the coordinator: its items pass through a MapSubscriber that uses
        // a function built from this publisher.
        if (length == 1) {
            EventListener single = sources[0];
            MultiFunction2 multiFunction2 = new MultiFunction2(this, 18);
            single.subscribe(new MapSubscriber(subscriber, multiFunction2));
            return;
        }
        MergeCoordinator coordinator = new MergeCoordinator(length, this.prefetch, this.mapper, subscriber, this.delayErrors);
        // onSubscribe runs before any inner subscription, so the subscriber can cancel in between;
        // the loop rechecks cancelled and done before each source.
        subscriber.onSubscribe(coordinator);
        InnerSubscriber[] inners = coordinator.inners;
        for (int i = 0; i < length && !coordinator.cancelled && !coordinator.done; i++) {
            sources[i].subscribe(inners[i]);
        }
    }
}
