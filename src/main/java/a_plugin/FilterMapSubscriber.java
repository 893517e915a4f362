/*
 * Either filters or maps items between upstream and downstream, depending on mode. Mode 0 tests
 * each item with an ItemPredicate, and any other value applies a MapperFunction whose result must
 * not be null. tryOnNext, onNext and poll each branch on the same mode, covering conditional push,
 * plain push with replacement requests, and pulling from a fused queue. Any throw from the
 * function is handed to fail.
 */
package a_plugin;

import java.util.Objects;

public final class FilterMapSubscriber extends BaseFuseableSubscriber {
    /**
     * The function is cast to ItemPredicate or MapperFunction on each call according to mode, so
     * the object passed in must match the mode.
     */
    public final Object function;

    public final int mode;

    public FilterMapSubscriber(DownstreamSubscriber downstream, Object function, int mode) {
        super(downstream);
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final boolean tryOnNext(Object item) {
        // The result tells the caller whether the item counted as consumed. false means it was
        // dropped and the caller may fetch another.
        switch (mode) {
            case 0:
                if (done) {
                    return false;
                }

                boolean b;

                try {
                    b = ((ItemPredicate) function).test(item);
                } catch (Throwable ex) {
                    fail(ex);
                    // Returns true after a failure so the caller does not request a replacement
                    // item.
                    return true;
                }

                if (b) {
                    return downstream.tryOnNext(item);
                }
                return false;
            default:
                if (!done) {
                    Object v;

                    try {
                        v = ((MapperFunction) function).apply(item);
                        Objects.requireNonNull(v, "The mapper function returned a null value.");
                    } catch (Throwable ex) {
                        fail(ex);
                        return true;
                    }

                    return downstream.tryOnNext(v);
                }
                // Items that arrive after done are ignored but still reported as consumed.
                return true;
        }
    }

    @Override
    public final void onNext(Object t) {
        switch (mode) {
            case 0:
                // A filtered-out item used up one requested slot, so one more item is requested to
                // replace it.
                if (!tryOnNext(t)) {
                    subscription.request(1);
                }
                break;
            default:
                if (!done) {
                    Object v;

                    try {
                        v = ((MapperFunction) function).apply(t);
                        Objects.requireNonNull(v, "The mapper function returned a null value.");
                    } catch (Throwable ex) {
                        fail(ex);
                        return;
                    }

                    downstream.onNext(v);
                }
                break;
        }
    }

    @Override
    public final int requestFusion(int mode) {
        // Both modes pass the same value to transitiveBoundaryFusion, and the mode argument from
        // the caller is not forwarded.
        switch (this.mode) {
            case 0:
                return transitiveBoundaryFusion(7);
            default:
                return transitiveBoundaryFusion(7);
        }
    }

    @Override
    public final Object poll() {
        switch (mode) {
            case 0:
                SimpleQueue qs = queue;

                ItemPredicate f = (ItemPredicate) function;

                // Rejected items are skipped within a single poll, so the caller sees only passing
                // items, or null once the queue is empty.
                for (;;) {
                    Object v = qs.poll();

                    if (v == null) {
                        return null;
                    }

                    if (f.test(v)) {
                        return v;
                    }
                }
            default:
                Object t = queue.poll();

                // A null from the queue means it is empty and passes through as null. A non-null
                // item that maps to null throws.
                return t != null ? Objects.requireNonNull(((MapperFunction) function).apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
