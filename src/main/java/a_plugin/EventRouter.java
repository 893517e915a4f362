/*
 * A Flowable operator that attaches four callbacks, two throwing consumers and two actions stored
 * at construction, to every subscription of its upstream source. subscribeActual wraps the
 * incoming subscriber before subscribing to the source. A DownstreamSubscriber gets a conditional
 * fuseable wrapper, and any other subscriber gets an EachEventSubscriber.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;

public final class EventRouter extends SourceOperator {

    public final ThrowingConsumer primaryHandler;
    public final ThrowingConsumer secondaryHandler;
    public final Action tertiaryHandler;
    public final Action quaternaryHandler;

    public EventRouter(Flowable<Object> reactiveSource, ThrowingConsumer throwingConsumer, ThrowingConsumer throwingConsumer2, Action task, Action task2) {
        super(reactiveSource);
        this.primaryHandler = throwingConsumer;
        this.secondaryHandler = throwingConsumer2;
        this.tertiaryHandler = task;
        this.quaternaryHandler = task2;
    }

    @Override
    public final void subscribeActual(EventSubscriber subscriber) {
        ThrowingConsumer throwingConsumer = this.primaryHandler;
        ThrowingConsumer throwingConsumer2 = this.secondaryHandler;
        Action task = this.tertiaryHandler;
        Action task2 = this.quaternaryHandler;
        // The type check only decides which wrapper class is built, and both wrappers receive the
        // same four handlers in the same order.
        boolean isDownstream = subscriber instanceof DownstreamSubscriber;
        Flowable reactiveSource = this.source;
        if (isDownstream) {
            reactiveSource.subscribe(new ConditionalFuseableSubscriber((DownstreamSubscriber) subscriber, throwingConsumer, throwingConsumer2, task, task2));
        } else {
            reactiveSource.subscribe(new EachEventSubscriber(subscriber, throwingConsumer, throwingConsumer2, task, task2));
        }
    }

}
