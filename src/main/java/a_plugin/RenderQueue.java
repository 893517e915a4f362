/*
 * Bundles an ItemState owner, an onIdle callback, a lock object, a pending-entry vector backed by
 * a 16-slot array with size 0, and a running flag.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenderQueue {
    public final ItemState owner;
    public final Function0 onIdle;
    public final Object lock = new Object();
    public final ObserverVector pending;
    public boolean running;

    public RenderQueue(final ItemState itemState, Function0<Unit> function0) {
        this.owner = itemState;
        this.onIdle = function0;
        this.pending = new ObserverVector(new PendingEntry[16], 0);
    }
}
