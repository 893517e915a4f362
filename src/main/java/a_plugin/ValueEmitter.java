/*
 * Single over a Flowable. Each subscription attaches a new SingleElementSubscriber, built from the
 * observer, value and tag, to the source, so every subscriber subscribes to the source anew.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public final class ValueEmitter extends Single implements SourceFusion {
    public final Flowable source;
    public final Object tag;
    public final long value;

    public ValueEmitter(Flowable<Object> source, long value, Object tag) {
        this.source = source;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public final Flowable fuseToSource() {
        // The fused form returns a Flowable over the same source, value and tag, plus true.
        return new DelayedSubscription(this.source, this.value, this.tag, true);
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        this.source.subscribe(new SingleElementSubscriber(singleObserver, this.value, this.tag));
    }
}
