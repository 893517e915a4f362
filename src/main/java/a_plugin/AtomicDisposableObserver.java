/*
 * Observer for a completable source that stores its upstream disposable in its own atomic
 * reference. Completion or an error sets the reference to the disposed marker, and an error is
 * wrapped and sent to a global reporter rather than rethrown.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableObserver extends AtomicReference implements CompletableObserver, Disposable {
    @Override
    public final boolean isDisposed() {
        // Disposed means the reference holds the shared DISPOSED marker. It does not mean that any
        // upstream was ever set.
        return get() == DisposableState.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableState.dispose(this);
    }

    @Override
    public final void onComplete() {
        lazySet(DisposableState.DISPOSED);
    }

    @Override
    public final void onError(Throwable th) {
        lazySet(DisposableState.DISPOSED);
        AppHelpers.reportError(new UnhandledErrorException(th));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableState.setOnce(this, disposable);
    }
}
