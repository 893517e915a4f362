/*
 * Base for read-only collections. Each mutator declared here throws UnsupportedOperationException,
 * and subclasses supply the contents through copyIntoArray, contains, size and asList. toArray
 * either copies a range of a backing array directly, when a subclass exposes one through
 * internalArray, or sizes the target array and has copyIntoArray fill it.
 */
package a_plugin;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract int copyIntoArray(int i, Object[] objArr);

    @Override
    public abstract boolean contains(Object obj);

    public abstract boolean isPartialView();

    public abstract ImmutableList asList();

    /**
     * Null by default, meaning there is no backing array; a subclass that returns one must also
     * override internalArrayStart and internalArrayEnd, which throw otherwise.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // With size 0 the shared empty array itself is returned; any other size yields a new
        // array.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        Objects.requireNonNull(objArr);
        int size = size();
        if (objArr.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), objArr.getClass());
            }
            if (objArr.length != 0) {
                // Shrinking to length 0 and then growing to size gives a fresh array of the
                // caller's component type filled with nulls; for example, a String[2] with size 5
                // becomes a new String[5].
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (objArr.length > size) {
            // A larger array gets a null just past the last element, as the Collection contract
            // asks, and its later slots are left untouched.
            objArr[size] = null;
        }
        copyIntoArray(0, objArr);
        return objArr;
    }

    @Override
    public final Spliterator spliterator() {
        // ORDERED | NONNULL | IMMUTABLE
        return Spliterators.spliterator((Collection) this, 1296);
    }
}
