package a_plugin;

public final class SubscribingOperator extends ReactiveSource {
    public final int bufferSize;
    public final ReactiveSource source;
    public final FlushMode scheduler;
    public final ItemMapper sourceSerializer;

    public SubscribingOperator(ReactiveSource<Object> reactiveSource, ItemMapper mapper, FlushMode flushMode, int bufferSize) {
        this.bufferSize = bufferSize;
        this.source = reactiveSource;
        this.sourceSerializer = mapper;
        this.scheduler = flushMode;
    }

    @Override // a_plugin.ReactiveSource
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        int bufferSize = this.bufferSize;
        FlushMode flushMode = this.scheduler;
        ItemMapper mapper = this.sourceSerializer;
        SwitchMapSubscriber switchMapSubscriber = new SwitchMapSubscriber(subscriber, mapper, bufferSize, flushMode);
        this.source.subscribe(switchMapSubscriber);
    }
}
