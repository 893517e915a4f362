package a_plugin;

public final class ObservableSubscriber extends CombinedObservable {
    public final CompletableSource source;
    public final EventListener listener;

    public ObservableSubscriber(CompletableSource completableSource, EventListener listener) {
        this.source = completableSource;
        this.listener = listener;
    }

    @Override
    public final void subscribeDownstream(ResultObserver observer) {
        CompletableResultObserver resultObserver = new CompletableResultObserver(observer, this.listener);
        Completable2 completable = (Completable2) this.source;
        completable.subscribeObserver(resultObserver);
    }
}
