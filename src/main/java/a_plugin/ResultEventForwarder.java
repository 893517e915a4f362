/*
 * Subscribes the wrapped Flowable with a subscriber that applies the stored ItemPredicate. It uses
 * FilterMapSubscriber when the downstream is a ConditionalDownstream and FilterSubscriber
 * otherwise. Each onResult call makes one new upstream subscription.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class ResultEventForwarder
extends SourceOperator {
    public final ItemPredicate handler;

    public ResultEventForwarder(Flowable<Object> reactiveSource, ItemPredicate itemPredicate) {
        super(reactiveSource);
        this.handler = itemPredicate;
    }

    @Override
    public final void onResult(Downstream subscriber) {
        ItemPredicate handler = this.handler;
        Flowable reactiveSource = this.source;
        if (subscriber instanceof ConditionalDownstream) {
            reactiveSource.subscribe(new FilterMapSubscriber((ConditionalDownstream)subscriber, handler, 0));
        } else {
            reactiveSource.subscribe(new FilterSubscriber(subscriber, handler));
        }
    }
}
