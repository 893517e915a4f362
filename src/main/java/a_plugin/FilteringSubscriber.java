/*
 * Filters a stream of items with a predicate, forwarding only matches downstream and skipping
 * non-matches in both the push path and the queue-polling path.
 */
package a_plugin;

public final class FilteringSubscriber extends FuseableSubscriberBase implements DownstreamSubscriber {
    public final ItemPredicate predicate;

    public FilteringSubscriber(ItemSubscriber downstream, ItemPredicate predicate) {
        super(downstream);
        this.predicate = predicate;
    }

    @Override
    public final int requestFusion(int mode) {
        // The requested mode is ignored; the fixed value 7 is passed on instead.
        return transitiveFusion(7);
    }

    // Passes the item on only when it matches the predicate.
    @Override
    public final boolean tryOnNext(Object obj) {
        boolean test;
        if (this.done) {
            return false;
        }
        try {
            test = this.predicate.test(obj);
        } catch (Throwable e) {
            fail(e);
            return true;
        }

        if (test) {
            this.downstream.onNext(obj);
        }
        return test;
    }

    @Override
    public final void onNext(Object obj) {
        if (!this.tryOnNext(obj)) {
            // A rejected item is replaced by requesting one more from upstream, keeping demand
            // level.
            this.upstream.request(1L);
        }

    }

    // Skips queued items that do not match the predicate.
    @Override
    public final Object poll() {
        SimpleQueue queue = this.queue;

        Object item;
        do {
            item = queue.poll();
            if (item == null) {
                return null;
            }
        } while (!this.predicate.test(item));

        return item;
    }
}
