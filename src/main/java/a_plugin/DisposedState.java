package a_plugin;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposedState implements Disposable2 {
    DISPOSED;

    public static void dispose2(AtomicReference atomicReference) {
        Disposable2 current = (Disposable2) atomicReference.get();
        DisposedState disposed = DISPOSED;
        if (current != disposed) {
            Disposable2 previous = (Disposable2) atomicReference.getAndSet(disposed);
            if (previous != disposed && previous != null) {
                previous.dispose();
            }
        }
    }

    public static boolean replace(AtomicReference atomicReference, Resource resource) {
        Disposable2 disposable;
        do {
            disposable = (Disposable2) atomicReference.get();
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

    public static void set(AtomicReference atomicReference, Disposable2 disposable) {
        Failures.requireNonNull(disposable, "d is null");
        do {
            if (atomicReference.compareAndSet(null, disposable)) {
                return;
            }
        } while (atomicReference.get() == null);
        disposable.dispose();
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
