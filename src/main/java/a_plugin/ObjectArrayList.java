/*
 * An array-backed random-access list whose live elements occupy array[0..size). Every mutating
 * method first calls checkMutable, using the mutable flag given at construction. When the array is
 * full, growth replaces it with one of size*3/2+1 slots. Each add, remove and set bumps modCount.
 * EMPTY is a shared instance built with a zero-length array and mutable false.
 */
package a_plugin;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends GuardedMutableList implements RandomAccess {
    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0, false);
    public Object[] array;
    public int size;

    /**
     * Uses the given array directly as the backing store; size must not exceed its length.
     */
    public ObjectArrayList(Object[] array, int size, boolean mutable) {
        this.mutable = mutable;
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        checkMutable();
        if (index >= 0) {
            int size = this.size;
            // index may equal size, which appends at the end.
            if (index <= size) {
                Object[] array = this.array;
                if (size < array.length) {
                    System.arraycopy(array, index, array, index + 1, size - index);
                } else {
                    // The array is full, so the elements are copied into the larger array with a
                    // gap left at index. Example: size 4 grows to 7 slots.
                    Object[] grown = new Object[size * 3 / 2 + 1];
                    System.arraycopy(array, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }
                this.array[index] = element;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(
                StringUtils2.formatIndex(index, "Index:", ", Size:").append(this.size).toString());
    }

    @Override
    public final boolean add(Object element) {
        checkMutable();
        int size = this.size;
        Object[] array = this.array;
        if (size == array.length) {
            // Example: starting from the empty array, capacity grows 0 to 1, then 2, then 4, then
            // 7.
            this.array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        this.array[this.size++] = element;
        modCount++;
        return true;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(
                    StringUtils2.formatIndex(index, "Index:", ", Size:").append(size).toString());
        }
    }

    /**
     * Returns a mutable copy with the same elements and room for capacity slots; a capacity below
     * size is refused.
     */
    public final ObjectArrayList copyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        Object[] copy = Arrays.copyOf(array, capacity);
        return new ObjectArrayList(copy, size, true);
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        checkIndex(index);
        Object[] array = this.array;
        Object removed = array[index];
        int size = this.size;
        // Removing the last element needs no shift, only the size decrement.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        this.size--;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        checkMutable();
        checkIndex(index);
        Object[] array = this.array;
        Object previous = array[index];
        array[index] = element;
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }
}
