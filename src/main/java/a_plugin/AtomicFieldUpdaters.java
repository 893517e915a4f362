/*
 * Supplies reflection-based atomic access to the link fields of Waiter and Holder objects,
 * implementing the operations declared by Failures. The five static updaters are bound by field
 * name: Waiter's "a" (thread) and "b" (next), and Holder's "w" (waiter stack), "v" (listener
 * stack) and "c" (value). The take methods swap a stack head for a TOMBSTONE sentinel in one
 * atomic step. The put methods use ordered lazy writes. The compare-and-set methods go through
 * UpdaterSupport with the matching updater.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends Failures {
    /**
     * Each updater checks the field name and type when the class initializes, so renaming or
     * retyping a target field fails at class load rather than at the first call.
     */
    public static final AtomicReferenceFieldUpdater waiterThreadUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "a");
    public static final AtomicReferenceFieldUpdater waiterNextUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "b");
    public static final AtomicReferenceFieldUpdater waitersUpdater = AtomicReferenceFieldUpdater.newUpdater(Holder.class, Waiter.class, "w");
    public static final AtomicReferenceFieldUpdater listenersUpdater = AtomicReferenceFieldUpdater.newUpdater(Holder.class, Listener.class, "v");
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(Holder.class, Object.class, "c");

    @Override
    public final Listener takeStack(HolderNode holderNode) {
        // getAndSet returns whatever head was present and leaves TOMBSTONE in its place, so a
        // caller receives the stack at most once per swap.
        return (Listener) listenersUpdater.getAndSet(holderNode, Listener.TOMBSTONE);
    }

    @Override
    public final Waiter takeWaiters(HolderNode holderNode) {
        return (Waiter) waitersUpdater.getAndSet(holderNode, Waiter.TOMBSTONE);
    }

    @Override
    public final void putNext(Waiter waiter, Waiter waiter2) {
        // lazySet is an ordered store without a full fence: other threads may see the new link
        // later than a volatile write would show it, but never out of order with earlier writes by
        // this thread.
        waiterNextUpdater.lazySet(waiter, waiter2);
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        waiterThreadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean compareAndSet(HolderNode holderNode, Listener listener, Listener listener2) {
        // The listener head is compared and swapped through the same updater that takeStack uses,
        // so both act on the one field "v".
        return UpdaterSupport.compareAndSet(listenersUpdater, holderNode, listener, listener2);
    }

    @Override
    public final boolean compareAndSet(Holder holder, Object obj, Object obj2) {
        return UpdaterSupport.compareAndSet(valueUpdater, holder, obj, obj2);
    }

    @Override
    public final boolean casPrev(Holder holder, Waiter waiter, Waiter waiter2) {
        return UpdaterSupport.compareAndSet(waitersUpdater, holder, waiter, waiter2);
    }
}
