/*
 * Singleton with a shared static WeakHashMap whose entries are dropped once their keys become
 * unreachable.
 */
package a_plugin;

import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final WeakRegistry INSTANCE = new WeakRegistry();
    public static final WeakHashMap<Object, Object> entries = new WeakHashMap<>();
}
