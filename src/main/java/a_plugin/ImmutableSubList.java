/*
 * A read-only window onto another ImmutableArrayList that shares the source's backing array
 * instead of copying it. The window starts offset elements into the source and holds length
 * elements. Indices are checked against length and then shifted by offset into the source.
 * Sublists are built by the source with shifted bounds, so the new view is taken from the source
 * rather than from this one.
 */
package a_plugin;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableArrayList {

    public final transient int offset;

    public final transient int length;
    public final ImmutableArrayList source;

    public ImmutableSubList(ImmutableArrayList list, int offset, int length) {
        this.source = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return source.internalArray();
    }

    @Override
    public final int internalArrayEnd() {
        // The end is exclusive: with a source start of 0, offset 2 and length 3, the window covers
        // array slots 2 to 4 and this returns 5.
        return source.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final Object get(int i) {
        ChangedBits.checkElementIndex(i, this.length);
        return source.get(i + this.offset);
    }

    @Override
    public final int internalArrayStart() {
        return source.internalArrayStart() + this.offset;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ImmutableArrayList subList(int from, int to) {
        // Bounds are checked against this window's length first; for example 1 to 3 on a window at
        // offset 2 becomes the source range 3 to 5.
        ChangedBits.checkPositionIndexes(from, to, this.length);
        return source.subList(from + this.offset, to + this.offset);
    }
}
