package a_plugin;

public final class DelegatingPublisher extends ReactiveSource {
    public final EventListener source;

    public DelegatingPublisher(EventListener eventListener) {
        this.source = eventListener;
    }

    /**
     * Each subscriber is handed straight to the wrapped source; nothing is cached.
     */
    @Override
    public final void subscribeActual(DownstreamSubscriber eventListener) {
        this.source.onEvent(eventListener);
    }
}
