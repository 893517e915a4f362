package a_plugin;

public final class FlowCollectorProducer extends Completable2 {
    public final ReactiveSource source;
    public final Function6 scheduler;
    public final FlushMode executor;
    public final int bufferSize;

    public FlowCollectorProducer(ReactiveSource<Object> reactiveSource, Function6 function6, FlushMode flushMode, int i) {
        this.source = reactiveSource;
        this.scheduler = function6;
        this.executor = flushMode;
        this.bufferSize = i;
    }

    /**
     * Each call builds a new ConcatMapSubscriber from the stored settings, so every observer gets
     * its own subscription to the source.
     */
    @Override // a_plugin.Completable2
    public final void collectTo(CompletableObserver completableObserver) {
        FlushMode flushMode = this.executor;
        int i = this.bufferSize;
        Function6 function6 = this.scheduler;
        ConcatMapSubscriber concatMapSubscriber = new ConcatMapSubscriber(completableObserver, function6, flushMode, i);
        this.source.subscribe(concatMapSubscriber);
    }
}
