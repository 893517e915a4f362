/*
 * Keeps entries in a HashMap and hands out a read-only snapshot of them.
 */
package a_plugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EntryMap {
    public Map unmodifiableView;
    public final HashMap entries = new HashMap<>();

    public final synchronized Map getUnmodifiableView() {
        // The copy is built once and cached, so entries added after the first call never show in
        // later views.
        if (this.unmodifiableView == null) {
            this.unmodifiableView = Collections.unmodifiableMap(new HashMap<>(this.entries));
        }
        return this.unmodifiableView;
    }
}
