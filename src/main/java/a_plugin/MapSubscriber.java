/*
 * Subscriber that applies mapper to each item before passing it downstream, whether the item is
 * pushed through onNext or pulled through poll when fused.
 */
package a_plugin;

import java.util.Objects;

public final class MapSubscriber extends FuseableSubscriberBase {
    public final MapperFunction mapper;

    public MapSubscriber(DownstreamSubscriber downstream, MapperFunction mapper) {
        super(downstream);
        this.mapper = mapper;
    }

    @Override
    public final int requestFusion(int i) {
        // Always passes the fixed mode 7 to transitiveFusion, whatever mode was requested.
        return transitiveFusion(7);
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        Object apply;
        try {
            apply = this.mapper.apply(obj);
            Objects.requireNonNull(apply, "The mapper function returned a null value.");
        } catch (Throwable error) {
            fail(error);
            return;
        }
        this.downstream.onNext(apply);
    }

    @Override
    public final Object poll() {
        Object poll = this.queue.poll();
        if (poll != null) {
            // Here mapper errors and null results propagate to whoever calls poll.
            Object apply = this.mapper.apply(poll);
            Objects.requireNonNull(apply, "The mapper function returned a null value.");
            return apply;
        }
        return null;
    }
}
