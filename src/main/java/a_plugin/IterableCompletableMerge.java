/*
 * Merges Completable sources pulled from an Iterable, subscribing to each as soon as it is drawn.
 * The observer gets a DisposableSet first, and each source is subscribed with a MultiModeHolder
 * sharing that set, the observer, one CompositeError and one pending counter. Iterator failures
 * are collected rather than thrown.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Completable;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class IterableCompletableMerge extends Completable {
    public final Iterable sources;

    public IterableCompletableMerge(Iterable<? extends CompletableSource2> iterable) {
        this.sources = iterable;
    }

    @Override
    public final void subscribeActual(CompletableObserver2 completableObserver) {
        DisposableSet compositeDisposable = new DisposableSet();
        completableObserver.onSubscribe(compositeDisposable);
        Iterator it;
        try {
            it = this.sources.iterator();
            Objects.requireNonNull(it, "The source iterator returned is null");
        } catch (Throwable th) {
            FatalErrors.throwIfFatal(th);
            completableObserver.onError(th);
            return;
        }
        // Starts at one for the loop itself, so the count cannot reach zero while sources are
        // still being drawn; two sources raise it to three.
        AtomicInteger atomicInteger = new AtomicInteger(1);
        CompositeError compositeError = new CompositeError();
        compositeDisposable.add(new DisposableAdapter(compositeError));
        while (true) {
            // Disposal is checked around every iterator call so no source is subscribed after the
            // observer disposed.
            if (compositeDisposable.disposed) {
                return;
            }
            try {
                if (!it.hasNext()) {
                    break;
                }
            } catch (Throwable th2) {
                FatalErrors.throwIfFatal(th2);
                // The error is kept and the loop stops, but sources already subscribed keep
                // running.
                compositeError.addError(th2);
                break;
            }
            if (compositeDisposable.disposed) {
                return;
            }
            CompletableSource2 completableSource;
            try {
                Object next = it.next();
                Objects.requireNonNull(next, "The iterator returned a null CompletableSource");
                completableSource = (CompletableSource2) next;
            } catch (Throwable th3) {
                FatalErrors.throwIfFatal(th3);
                compositeError.addError(th3);
                break;
            }
            if (compositeDisposable.disposed) {
                return;
            }
            // Incremented before subscribing, so a source that completes synchronously cannot drop
            // the count to zero early.
            atomicInteger.getAndIncrement();
            ((Completable) completableSource).subscribe(new MultiModeHolder(4, completableObserver, compositeDisposable, compositeError, atomicInteger));
        }
        // Releases the loop's own count; zero here means every source already finished or none
        // existed.
        if (atomicInteger.decrementAndGet() == 0) {
            compositeError.terminate(completableObserver);
        }
    }
}
