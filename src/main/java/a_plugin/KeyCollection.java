/*
 * Presents the keys of an IntLongMap as a live Collection. Reads, removals and clear go straight
 * to the map, so changes show on both sides, while add and addAll always throw. Membership comes
 * from indexOfKey, and bulk removal walks the map by index.
 */
package a_plugin;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class KeyCollection implements Collection {
    public final IntLongMap map;

    public KeyCollection(IntLongMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        // A negative index means the key is absent.
        return this.map.indexOfKey(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // Returns false at the first missing element. An empty argument gives true.
        for (Object next : elements) {
            if (!contains(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object element) {
        LongMap2 map = this.map;
        int index = map.indexOfKey(element);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        LongMap2 map = this.map;
        int size = map.count;
        boolean z = false;
        // The loop relies on removeAt moving later entries down one slot, so i steps back and size
        // shrinks. Example: keys [a, b, c], removing b at i = 1; c moves to slot 1, i returns to 1
        // and size drops to 2.
        for (int i = 0; i < size; i++) {
            if (elements.contains(map.keyAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                z = true;
            }
        }
        // True when at least one key was removed.
        return z;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        LongMap2 map = this.map;
        int size = map.count;
        boolean z = false;
        // Same index walk as removeAll, with the test inverted: keys not in elements are removed.
        for (int i = 0; i < size; i++) {
            if (!elements.contains(map.keyAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray() {
        LongMap2 map = this.map;
        int size = map.count;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = map.keyAt(i);
        }
        return array;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Object[] result;
        LongMap2 map = this.map;
        int size = map.count;
        // A too-small array is replaced by a new one with the same component type and exactly size
        // slots.
        if (array.length < size) {
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else {
            result = array;
        }
        for (int i = 0; i < size; i++) {
            result[i] = map.keyAt(i);
        }
        // When the array has room to spare, the slot right after the last key is set to null, as
        // the Collection contract requires.
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }
}
