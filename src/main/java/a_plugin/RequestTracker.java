/*
 * Holds requests in a weakly keyed set and a strongly held pending set, and removes a request from
 * both and clears it.
 */
package a_plugin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    /**
     * Backed by a WeakHashMap, so a request no longer referenced elsewhere can drop out of this
     * set by itself.
     */
    public final Set requests = Collections.newSetFromMap(new WeakHashMap());
    public final HashSet pendingRequests = new HashSet();
    public boolean isPaused;

    public RequestTracker() {
    }

    public final boolean removeRequest(Task3 x) {
        boolean removed = true;
        // A null request counts as removed, and nothing is cleared.
        if (x == null) {
            return true;
        } else {
            boolean isOwnedByUs = this.requests.remove(x);
            // Both remove calls always run, so a request held in both sets leaves both; clear()
            // runs only when at least one set held x.
            if (!this.pendingRequests.remove(x) && !isOwnedByUs) {
                removed = false;
            }

            if (removed) {
                x.clear();
            }

            return removed;
        }
    }

    @Override
    public final String toString() {
        // Reports only the weak set's size; pending requests are not counted.
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + '}';
    }
}
