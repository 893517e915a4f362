package a_plugin;

public final class ObservableSourceWrapper extends Observable {
    public final CompletableSource source;

    public ObservableSourceWrapper(CompletableSource completableSource) {
        this.source = completableSource;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        CompletableObserverBridge bridge = new CompletableObserverBridge(observer);
        Completable2 completable = (Completable2) this.source;
        completable.subscribeObserver(bridge);
    }
}
