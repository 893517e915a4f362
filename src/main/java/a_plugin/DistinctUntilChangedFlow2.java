/*
 * A Flowable operator that does nothing until subscription. Each subscribeActual wraps the
 * incoming subscriber in a new FlowMapSubscriber, which carries the key selector, the comparer
 * flag and prefetch. It then subscribes that wrapper to the source kept by SourceOperator, so
 * separate subscriptions share no state.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class DistinctUntilChangedFlow2 extends SourceOperator {
    public final boolean comparerUsed;
    public final Function6 keySelector;
    public final int prefetch;

    public DistinctUntilChangedFlow2(Flowable<Object> reactiveSource, Function6 keySelector, boolean comparerUsed, int prefetch) {
        super(reactiveSource);
        this.keySelector = keySelector;
        this.comparerUsed = comparerUsed;
        this.prefetch = prefetch;
    }

    @Override
    public final void subscribeActual(ItemSubscriber subscriber) {
        boolean z = this.comparerUsed;
        int prefetch = this.prefetch;
        Function6 keySelector = this.keySelector;
        FlowMapSubscriber mapSubscriber = new FlowMapSubscriber(subscriber, keySelector, z, prefetch);
        this.source.subscribe(mapSubscriber);
    }
}
