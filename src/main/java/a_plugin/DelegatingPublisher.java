/*
 * Wraps an event source as a Flowable. Each subscription hands the downstream subscriber straight
 * to the source's onEvent and adds nothing of its own.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class DelegatingPublisher extends Flowable {
    public final EventListener source;

    public DelegatingPublisher(EventListener eventListener) {
        this.source = eventListener;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber eventListener) {
        this.source.onEvent(eventListener);
    }
}
