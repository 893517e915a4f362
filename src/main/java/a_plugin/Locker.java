package a_plugin;

import kotlin.Unit;

public final class Locker {
    public final IntObjectHashMap mutex = new IntObjectHashMap(0, 1, null);

    /**
     * Clears the map while holding this object's lock.
     */
    public final void resetLocked() {
        synchronized (this) {
            mutex.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
