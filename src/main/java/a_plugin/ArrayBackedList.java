/*
 * An immutable list over a plain Object array whose first length slots are the elements. The array
 * passed in is kept by reference and handed back by backingArray, and sizeInternal, size and get
 * all read the stored length rather than the array's own length.
 */
package a_plugin;

import java.util.Objects;

public final class ArrayBackedList<T> extends ImmutableList<T> {
    /**
     * A single shared zero-length instance; its element type is Object, so callers cast it to the
     * type they need.
     */
    public static final ArrayBackedList<Object> EMPTY = new ArrayBackedList<>(new Object[0], 0);
    public final transient Object[] items;
    public final transient int length;

    public ArrayBackedList(Object[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override // a_plugin.ImmutableList
    public final Object[] backingArray() {
        return this.items;
    }

    @Override // a_plugin.ImmutableList
    public final int copyIntoArray(Object[] dest) {
        Object[] items = this.items;
        int length = this.length;
        System.arraycopy(items, 0, dest, 0, length);
        return length;
    }

    @Override // a_plugin.ImmutableList
    public final int internalOffset() {
        return 0;
    }

    @Override // a_plugin.ImmutableList
    public final boolean isPartialArray() {
        return false;
    }

    @Override // a_plugin.ImmutableList
    public final int sizeInternal() {
        return this.length;
    }

    @Override // java.util.List
    public final int size() {
        return this.length;
    }

    @Override // java.util.List
    public final T get(int i) {
        // The index is checked against length, not items.length, so slots past length cannot be
        // read; a null element makes requireNonNull throw.
        ComposeHelpers.checkElementIndex(i, this.length);
        T t = (T) this.items[i];
        Objects.requireNonNull(t);
        return t;
    }
}
