package a_plugin;

public final class SourceWrapper extends SingleResult {
    public final ResultSource source;

    public SourceWrapper(ResultSource singleSource) {
        this.source = singleSource;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        ((SingleResult) this.source).subscribe(singleObserver);
    }
}
