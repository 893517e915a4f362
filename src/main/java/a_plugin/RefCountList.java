/*
 * Keeps a per-item count map and an entry list, guarding both reads with one shared lock. Lookups
 * return 0 for unknown items, and iteration returns an iterator over the list held in entries at
 * that moment.
 */
package a_plugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RefCountList implements Iterable {
    public final Object lock = new Object();
    public final HashMap counts = new HashMap();
    /**
     * Both collections start as the shared immutable empty instances.
     */
    public Set keySet = Collections.EMPTY_SET;
    public List entries = Collections.EMPTY_LIST;

    public final int count(TrackedItem key) {
        synchronized (this.lock) {
            // Checking the key first returns 0 for absent items instead of unboxing a null.
            if (!this.counts.containsKey(key)) {
                return 0;
            }
            return ((Integer) this.counts.get(key)).intValue();
        }
    }

    @Override
    public final Iterator iterator() {
        Iterator it;
        synchronized (this.lock) {
            // Only the iterator's creation is locked; walking it happens outside the lock.
            it = this.entries.iterator();
        }
        return it;
    }
}
