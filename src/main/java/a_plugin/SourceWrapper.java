package a_plugin;

import io.reactivex.rxjava3.core.Single;

/**
 * Exposes a result source as a Single. Each subscription subscribes the observer straight to that
 * source, with nothing cached or changed.
 */
public final class SourceWrapper extends Single {
    public final ResultSource source;

    public SourceWrapper(ResultSource singleSource) {
        this.source = singleSource;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        ((Single) this.source).subscribe(singleObserver);
    }
}
