/*
 * Mutable entry over the iterator's current entry. Its setValue writes through to the backing map,
 * throwing ConcurrentModificationException if modCount no longer matches the iterator's expected
 * count.
 */
package a_plugin

import java.util.ConcurrentModificationException

class WrappedMapEntry(val source: MutableEntryIterator) : MutableMap.MutableEntry<Any?, Any?> {

    override val key     = source.current!!.key
    override var value   = source.current!!.value

    override fun setValue(newValue: Any?): Any? {
        val q = source
        if (q.map.state().modCount != q.expectedModCount) throw ConcurrentModificationException()
        // Returns the previous value, as MutableEntry.setValue requires.
        val v1 = value;  q.map.put(key, newValue);  value = newValue; return v1
    }
}
