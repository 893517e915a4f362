/*
 * Uses the DISPOSED constant to mark an AtomicReference slot as permanently closed, and the static
 * helpers swap disposables in and out of such a slot by compare-and-set, disposing whichever one
 * loses.
 */
package a_plugin;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public enum DisposedState implements Disposable {
    DISPOSED;

    public static void dispose2(AtomicReference atomicReference) {
        Disposable current = (Disposable) atomicReference.get();
        DisposedState disposed = DISPOSED;
        if (current != disposed) {
            // getAndSet hands the old value to a single caller, so it is disposed once even when
            // callers race.
            Disposable previous = (Disposable) atomicReference.getAndSet(disposed);
            if (previous != disposed && previous != null) {
                previous.dispose();
            }
        }
    }

    public static boolean replace(AtomicReference atomicReference, Resource resource) {
        Disposable disposable;
        do {
            disposable = (Disposable) atomicReference.get();
            // A closed slot accepts nothing, so the incoming resource is disposed and false is
            // returned.
            if (disposable == DISPOSED) {
                resource.dispose();
                return false;
            }
        } while (!atomicReference.compareAndSet(disposable, resource));
        if (disposable != null) {
            disposable.dispose();
        }
        return true;
    }

    public static void set(AtomicReference atomicReference, Disposable disposable) {
        Failures.requireNonNull(disposable, "d is null");
        do {
            if (atomicReference.compareAndSet(null, disposable)) {
                return;
            }
        } while (atomicReference.get() == null);
        disposable.dispose();
        // An occupant other than DISPOSED means something was already set, which is reported
        // instead of thrown.
        if (atomicReference.get() != DISPOSED) {
            MiscUtils.reportError(new ProtocolViolationError("Disposable already set!"));
        }
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }
}
