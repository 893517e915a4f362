/*
 * Doubly linked list of key-value entries with head, tail and size, that can be changed while
 * iterators are active. Each iterator() call registers the new iterator as a weak key. Before
 * remove unlinks a node, it calls onRemove on every registered iterator while the node's links are
 * still intact. Because the keys are weak, an iterator that is no longer referenced can be garbage
 * collected and drops out of the map. equals, hashCode and toString each create and register an
 * iterator as well.
 */
package a_plugin;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public LinkedEntry head;
    public LinkedEntry tail;
    /**
     * Only the keys of this map are used; each value is Boolean.FALSE.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    public abstract static class RemovalListener {
        public abstract void onRemove(LinkedEntry node);
    }

    /**
     * Linear scan from head that compares keys with equals. It returns null when no key matches.
     * Stored keys must be non-null, because equals is called on them.
     */
    public LinkedEntry findNode(Object key) {
        LinkedEntry node = this.head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Returns the removed value. It also returns null when the key is absent, which cannot be told
     * apart from a stored null value.
     */
    public Object remove(Object key) {
        LinkedEntry node = findNode(key);
        if (node == null) {
            return null;
        }
        this.size--;
        if (!this.iterators.isEmpty()) {
            Iterator it = this.iterators.keySet().iterator();
            // Iterators are told about the removal first, so they can still read the node's next
            // and previous links and move past it.
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onRemove(node);
            }
        }
        LinkedEntry previous = node.previous;
        // If the removed node was the head, head moves to its successor. If it was the tail, tail
        // moves to its predecessor. Removing the only node leaves both null.
        if (previous != null) {
            previous.next = node.next;
        } else {
            this.head = node.next;
        }
        LinkedEntry next = node.next;
        if (next != null) {
            next.previous = node.previous;
        } else {
            this.tail = node.previous;
        }
        // The removed node's links are cleared so that it no longer reaches into the list.
        node.next = null;
        node.previous = null;
        return node.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap) obj;
        // Sizes are compared first. Entries are then compared pairwise in list order, so the same
        // pairs stored in a different order are not equal.
        if (this.size != other.size) {
            return false;
        }
        EntryIterator iterator = (EntryIterator) iterator();
        EntryIterator otherIterator = (EntryIterator) other.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return !otherIterator.hasNext();
            }
            if (otherIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object next = otherIterator.next();
                if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The sum of the entry hashes does not depend on order, so maps that are equal always get
        // the same hash.
        int hash = 0;
        EntryIterator iterator = (EntryIterator) iterator();
        while (iterator.hasNext()) {
            hash += ((Map.Entry) iterator.next()).hashCode();
        }
        return hash;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        AscendingEntryIterator entryIterator = new AscendingEntryIterator(this.head, this.tail, 0);
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final String toString() {
        // Produces entries joined by a comma and a space inside brackets, and "[]" for an empty
        // map.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        EntryIterator iterator = (EntryIterator) iterator();
        while (iterator.hasNext()) {
            sb.append(((Map.Entry) iterator.next()).toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
