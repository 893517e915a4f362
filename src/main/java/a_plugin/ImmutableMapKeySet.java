/*
 * Presents the keys of an ImmutableHashMap as an immutable set. Iteration order, the list view and
 * array copying come from the entries key list, while membership and size come from the map.
 */
package a_plugin;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSetBase
{
    public final transient ImmutableKeyList entries;
    public final transient ImmutableHashMap map;

    public ImmutableMapKeySet(final ImmutableHashMap map, final ImmutableKeyList entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final int copyIntoArray(final Object[] array) {
        return this.entries.copyIntoArray(array);
    }

    @Override
    public final boolean contains(final Object o) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(o) != null;
    }

    @Override
    public final ImmutableListBase asList() {
        return this.entries;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        // Size comes from the map's entryCount and not from entries, so both must describe the
        // same keys.
        return this.map.entryCount;
    }
}
