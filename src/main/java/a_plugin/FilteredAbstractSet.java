/*
 * A Set base class whose removeAll chooses between scanning this set and walking the argument,
 * depending on their sizes. Both bulk methods reject a null argument before touching any element.
 */
package a_plugin;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class FilteredAbstractSet<E> extends AbstractSet<E> {
    @Override
    public boolean removeAll(Collection<?> c) {
        // getClass throws NullPointerException on a null argument.
        c.getClass();
        // A CollectionView is unwrapped, so the size and contains calls below run on its
        // underlying collection.
        Collection<?> collection = (c instanceof CollectionView) ? ((CollectionView) c).unwrap() : c;
        // With 3 elements here and a 1000-element Set argument, this path makes 3 contains lookups
        // instead of 1000 remove calls.
        if ((collection instanceof Set) && collection.size() > size()) {
            Iterator stdIterator = iterator();
            boolean modified = false;
            while (stdIterator.hasNext()) {
                if (collection.contains(stdIterator.next())) {
                    stdIterator.remove();
                    modified = true;
                }
            }
            return modified;
        }
        // Duplicates in a non-Set argument do no harm, because remove returns false once the
        // element is gone.
        boolean modified = false;
        for (Object o : collection) {
            modified |= remove(o);
        }
        return modified;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        c.getClass();
        return super.retainAll(c);
    }
}
