/*
 * Drops each item whose key, from keySelector, equals the key of the item just before it. This
 * works both for items pushed through onNext and for items pulled in poll, and hasValue and
 * lastValue carry the last key between calls. Example with keys A, A, B, A: the first, third and
 * fourth items pass.
 */
package a_plugin;

import java.util.Objects;

public final class DistinctUntilChangedSubscriber extends FuseableSubscriber implements DownstreamSubscriber {
    public final KeyComparer comparer;
    public boolean hasValue;
    public final Function6 keySelector;
    public Object lastValue;

    public DistinctUntilChangedSubscriber(ItemSubscriber subscriber, Function6 keySelector, KeyComparer comparer) {
        super(subscriber);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    /**
     * Returns true when the item was emitted or a failure was reported, and false when it was
     * dropped or the subscriber is done. Keys are compared with Objects.equals, so two null keys
     * count as equal, and lastValue is replaced even on a match.
     */
    @Override
    public final boolean passesFilter(Object obj) {
        try {
            if (this.done) {
                return false;
            }
            Object apply = this.keySelector.apply(obj);
            if (!this.hasValue) {
                this.hasValue = true;
                this.lastValue = apply;
            } else {
                Object obj2 = this.lastValue;
                this.comparer.getClass();
                boolean equals = Objects.equals(obj2, apply);
                this.lastValue = apply;
                if (equals) {
                    return false;
                }
            }
        } catch (Throwable th) {
            // Returning true here keeps onNext from requesting another item after the failure.
            fail(th);
            return true;
        }
        this.downstream.onNext(obj);
        return true;
    }

    /**
     * Every rejected item, including one that arrives after done, is replaced by a request for one
     * more, so downstream demand is still met.
     */
    @Override
    public final void onNext(Object obj) {
        if (passesFilter(obj)) {
            return;
        }
        this.upstream.request(1L);
    }

    /**
     * Loops past duplicates rather than returning them and requests one upstream item per skipped
     * element; null means the queue is empty for now.
     */
    @Override
    public final Object poll() {
        while (true) {
            Object poll = this.queue.poll();
            if (poll == null) {
                return null;
            }
            Object apply = this.keySelector.apply(poll);
            if (!this.hasValue) {
                this.hasValue = true;
                this.lastValue = apply;
                return poll;
            }
            Object obj = this.lastValue;
            this.comparer.getClass();
            if (!Objects.equals(obj, apply)) {
                this.lastValue = apply;
                return poll;
            }
            this.lastValue = apply;
            this.upstream.request(1L);
        }
    }

    @Override
    public final int requestFusion(int i) {
        return 0;
    }
}
