/*
 * List iterator over exactly one element. The parent is built with i and 1 and decides hasNext and
 * hasPrevious. next and previous move the index and return the stored element, or throw
 * NoSuchElementException past either end.
 */
package a_plugin;

import java.util.NoSuchElementException;

public final class SingletonIterator extends BoundedListIterator {
    public final Object element;

    public SingletonIterator(Object obj, int i) {
        super(i, 1);
        this.element = obj;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.index++;
            return this.element;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            this.index--;
            return this.element;
        }
        throw new NoSuchElementException();
    }
}
