/*
 * A publisher that, for each subscriber, wraps the flow and coroutine context in a new
 * FlowProcessor and hands it over as the subscription; a null subscriber throws
 * NullPointerException.
 */
package a_plugin;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;

public final class SubscribeOnPublisher implements SubscriberSource {
    public final Flow source;
    public final CoroutineContext context;

    public SubscribeOnPublisher(Flow flow, CoroutineContext coroutineContext) {
        this.source = flow;
        this.context = coroutineContext;
    }

    @Override
    public final void onEvent(Subscriber subscriber) {
        Objects.requireNonNull(subscriber);
        subscriber.onSubscribe(new FlowProcessor(this.source, subscriber, this.context));
    }
}
