/*
 * Flowable over an array of completion sources with a delayError flag. Each subscription creates
 * its own MergeCoordinator and passes it to onSubscribe before coordinator.onComplete() is called.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class CompletableArrayMerge extends Flowable {

    //region PROPERTIES
    public final CompletionSource[] sources;
    public final boolean delayError;
    //endregion PROPERTIES

    //region FUNCTIONS
    public CompletableArrayMerge(final CompletionSource[] sources, final boolean delayError) {
        super();
        this.sources = sources;
        this.delayError = delayError;
    }

    @Override
    public final void subscribeActual(final CompletionObserver observer) {
        final MergeCoordinator coordinator = new MergeCoordinator(this.sources, this.delayError, observer);
        observer.onSubscribe(coordinator);
        coordinator.onComplete();
    }
    //endregion FUNCTIONS
}
