/*
 * Wraps a Flowable and, on each subscription, subscribes the source with a wrapper that carries
 * policy. A DownstreamSubscriber gets a FilterMapSubscriber built with 1, and any other subscriber
 * gets a MapSubscriber.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class EventForwarder2 extends SourceOperator {
    public final Function6 policy;

    public EventForwarder2(Flowable<Object> reactiveSource, Function6 function6) {
        super(reactiveSource);
        this.policy = function6;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        if (subscriber instanceof DownstreamSubscriber) {
            this.source.subscribe(new FilterMapSubscriber((DownstreamSubscriber) subscriber, this.policy, 1));
        } else {
            this.source.subscribe(new MapSubscriber(subscriber, this.policy));
        }
    }
}
