package a_plugin;

public final class ValueEmitter extends SingleResult implements SourceFusion {
    public final ReactiveSource source;
    public final Object tag;
    public final long value;

    public ValueEmitter(ReactiveSource<Object> source, long value, Object tag) {
        this.source = source;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public final ReactiveSource fuseToSource() {
        return new DelayedSubscription(this.source, this.value, this.tag, true);
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        this.source.subscribe(new SingleElementSubscriber(singleObserver, this.value, this.tag));
    }
}
