/*
 * An insertion-ordered map from ValueKey to boxed float. Putting an existing key replaces its
 * value.
 */
package a_plugin;

import java.util.LinkedHashMap;

public final class FloatValueMap {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void put(ValueKey key, float value) {
        entries.put(key, Float.valueOf(value));
    }
}
