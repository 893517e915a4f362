/*
 * Concatenates several child Connections into one table of items and slots, where each child is
 * found by a key. The constructor walks the children in order, records where each child's items
 * and slots begin as running totals, and maps each key to its child position. The collection
 * constructor first pulls connections and keys from the KeyedSource objects in the same iteration
 * order, so position n pairs nodes[n] with keys[n]. Lookups from a global item or slot back to its
 * child search these start arrays.
 */
package a_plugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class KeyedItemTable extends ConcatenatedTable
{
    public final Object[] keys;
    /**
     * Maps each key to its child position; if a key repeats, the later position wins because put
     * overwrites.
     */
    public final HashMap<Object, Integer> indexByKey;
    public final Connection[] nodes;
    /**
     * Holds the item count of all children before child n; for example, item counts 3, 0 and 2
     * give offsets 0, 3 and 3 and a totalSize of 5.
     */
    public final int[] nodeOffsets;
    /**
     * Holds the slot count of all children before child n, built the same way as nodeOffsets from
     * each child's getSlotCount.
     */
    public final int[] nodeSlotStarts;
    public final int totalSize;
    public final int totalSlots;

    public KeyedItemTable(final Collection<? extends KeyedSource> collection, final ChildOrder childOrder) {
        // Iterates the collection twice, once for connections and once for keys, so the collection
        // must give the same order both times.
        this(nodesOf(collection), keysOf(collection), childOrder);
    }

    /**
     * The key array needs an entry for every node, or the loop fails at the first missing index.
     */
    public KeyedItemTable(final Connection[] nodes, final Object[] array, final ChildOrder childOrder) {
        super(false, childOrder);
        final int length = nodes.length;
        this.nodes = nodes;
        this.nodeSlotStarts = new int[length];
        this.nodeOffsets = new int[length];
        this.keys = array;
        this.indexByKey = new HashMap<Object, Integer>();
        int i = 0;
        int n = 0;
        int n2 = 0;
        for (final Connection connection : nodes) {
            this.nodes[n2] = connection;
            this.nodeOffsets[n2] = i;
            this.nodeSlotStarts[n2] = n;
            i += connection.getItemCount();
            n += this.nodes[n2].getSlotCount();
            this.indexByKey.put(array[n2], n2);
            ++n2;
        }
        this.totalSize = i;
        this.totalSlots = n;
    }

    private static Connection[] nodesOf(final Collection<? extends KeyedSource> collection) {
        final Connection[] array = new Connection[collection.size()];
        final Iterator<? extends KeyedSource> iterator = collection.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            array[n] = ((KeyedSource)iterator.next()).getConnection();
            ++n;
        }
        return array;
    }

    private static Object[] keysOf(final Collection<? extends KeyedSource> collection) {
        final Object[] array = new Object[collection.size()];
        final Iterator<? extends Object> iterator = collection.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            array[n] = ((KeyedSource)iterator.next()).getKey();
            ++n;
        }
        return array;
    }

    @Override
    public final int getSlotCount() {
        return this.totalSlots;
    }

    @Override
    public final int getItemCount() {
        return this.totalSize;
    }

    @Override
    public final int indexOfKey(final Object o) {
        final Integer n = this.indexByKey.get(o);
        if (n == null) {
            // Returns -1 for a key that belongs to no child.
            return -1;
        }
        return n;
    }

    @Override
    public final int childIndexOfSlot(final int n) {
        // Converts global slot n into a child position by searching nodeSlotStarts for n + 1 with
        // ArraySearch.floorIndex, the same scheme that childIndexOfItem uses on item offsets.
        return ArraySearch.floorIndex(this.nodeSlotStarts, n + 1, false, false);
    }

    @Override
    public final int childIndexOfItem(final int n) {
        return ArraySearch.floorIndex(this.nodeOffsets, n + 1, false, false);
    }

    @Override
    public final Object keyAt(final int n) {
        return this.keys[n];
    }

    @Override
    public final int firstSlotOf(final int n) {
        // Subtracting this start from a global slot gives that slot's index inside child n, since
        // the start counts all earlier children's slots.
        return this.nodeSlotStarts[n];
    }

    @Override
    public final int firstItemOf(final int n) {
        return this.nodeOffsets[n];
    }

    @Override
    public final Connection childAt(final int n) {
        return this.nodes[n];
    }
}
