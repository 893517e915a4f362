/*
 * Keeps a window of offset and size over a p1c source and sends every read and write to the source
 * at offset + index. A value of q1c.d(source), first taken at construction, guards the operations.
 * Checked calls compare it with the current value and throw ConcurrentModificationException on a
 * mismatch, while each write through the view refreshes it and adjusts size. retainAll rewrites
 * the whole range in a loop that repeats until the record write is accepted.
 */
package a_plugin

import java.util.ConcurrentModificationException
import kotlin.jvm.internal.Ref

/**
 * A [MutableList] implementation that provides a view over a range of a [p1c]. Like
 * [java.util.AbstractList.subList], this list does not clone the references of the original
 * list. Instead, it delegates all actual mutations to their *parent* list, and offsets
 * indexing to ensure correctness.
 */
class SnapshotStateSubList<T>(
    val source: p1c<T>,
    val offset: Int,
    toIndex: Int,
) : MutableList<T> {

    /**
     * Example: offset 2 and toIndex 5 give size 3, covering source indices 2, 3 and 4; the writes
     * made through this view keep size in step.
     */
    override var size: Int = toIndex - offset

    var observedModCount = q1c.d(source)

    /**
     * Writes to source that bypass this view change q1c.d(source) without refreshing
     * observedModCount, so the next checked call here throws.
     */
    fun checkForConcurrentModification() {
        if (observedModCount != q1c.d(source))
            throw ConcurrentModificationException()
    }

    override fun add(index: Int, element: T) {
        checkForConcurrentModification()
        source.add(offset + index, element)
        size++
        observedModCount = q1c.d(source)
    }

    override fun add(element: T): Boolean {
        checkForConcurrentModification()
        // Appends right after the view's last element, not at the end of source: offset 2 with
        // size 3 inserts at source index 5.
        source.add(offset + size, element)
        ++size
        observedModCount = q1c.d(source)
        return true
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        checkForConcurrentModification()
        val result = source.addAll(index + offset, elements)
        // When source reports no change, size and the stored count stay as they were.
        if (result) {
            size += elements.size
            observedModCount = q1c.d(source)
        }
        return result
    }

    override fun addAll(elements: Collection<T>): Boolean =
        addAll(index = size, elements = elements)

    override fun clear() {
        // An empty view returns at once, with no concurrency check and no call on source.
        if (size > 0) {
            checkForConcurrentModification()
            source.o(offset, offset + size)
            size = 0
            observedModCount = q1c.d(source)
        }
    }

    override fun contains(element: T): Boolean = indexOf(element) >= 0

    override fun containsAll(elements: Collection<T>): Boolean =
        elements.isEmpty() || elements.all { value -> contains(value) }

    override fun get(index: Int): T {
        checkForConcurrentModification()
        q1c.a(index, size)
        return source[offset + index]
    }

    override fun indexOf(element: T): Int {
        checkForConcurrentModification()
        for (index in offset until offset + size)
            // Only the view's range is scanned, and the result is relative to offset: offset 2
            // with a match at source index 4 returns 2.
            if (element == source[index]) return index - offset
        return -1
    }

    override fun isEmpty(): Boolean = size == 0

    override fun iterator(): MutableIterator<T> = listIterator()

    override fun lastIndexOf(element: T): Int {
        checkForConcurrentModification()
        // For size 0 the range runs from offset - 1 down to offset, which is empty, so -1 is
        // returned.
        for (index in (offset + size - 1) downTo offset)
            if (element == source[index]) return index - offset
        return -1
    }

    override fun listIterator(): MutableListIterator<T> = listIterator(index = 0)

    override fun listIterator(index: Int): MutableListIterator<T> {
        checkForConcurrentModification()
        val current = Ref.IntRef()
        // The shared IntRef starts one before the requested index and is handed, with this view,
        // to zcc.
        current.element = index - 1
        return zcc(current, this)
    }

    override fun removeAt(index: Int): T {
        checkForConcurrentModification()
        return source.removeAt(index + offset).also { value ->
            size--
            observedModCount = q1c.d(source)
        }
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element = element)
        return if (index >= 0) { removeAt(index = index); true } else false
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        var result = false
        // Each entry triggers one remove, which deletes only its first match in the view; the
        // result is true if any of those calls removed something.
        for (value in elements) if (remove(element = value)) result = true
        return result
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        checkForConcurrentModification()
        val list = source
        val start = offset
        val end = size + start
        // end is an absolute source index, and oldSize is taken before the loop so that the number
        // removed can be read from the size change afterwards.
        val oldSize = list.size
        var updated: Boolean
        // Rebuilds the range on the current record until the record write succeeds.
        do {
            val currentModification: Int
            val oldList: ga9<T>?
            synchronized(q1c.a) {
                val current = list.c as k8c<T>
                val record = c1c.g(current)
                currentModification = record.d
                oldList = record.c
            }
            val builder = oldList!!.builder()
            builder.subList(start, end).retainAll(elements)
            val newList = builder.a()
            // Equal lists mean nothing was dropped, so no write happens and removed comes out as
            // 0.
            if (newList == oldList) break
            val current = list.c as k8c<T>
            val snapshot: t0c
            synchronized(c1c.c) {
                snapshot = c1c.i()
                // The write is made against currentModification; when q1c.b returns false, the
                // loop reads the record again and rebuilds from it.
                updated = q1c.b(c1c.v(current, list, snapshot), currentModification, newList, true)
            }
            c1c.m(snapshot, list)
        } while (!updated)
        // Example: source size 10 dropping to 7 gives removed 3, so a view of size 4 becomes size
        // 1.
        val removed = oldSize - list.size
        if (removed > 0) {
            observedModCount = q1c.d(source)
            size -= removed
        }
        return removed > 0
    }

    override fun set(index: Int, element: T): T {
        q1c.a(index, size)
        checkForConcurrentModification()
        // size is unchanged; only the stored count is refreshed.
        return source.set(index + offset, element).also {
            observedModCount = q1c.d(source)
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        // The bounds must satisfy 0 <= fromIndex <= toIndex <= size; otherwise rn9.a is called
        // with this message.
        if (!(fromIndex in 0..toIndex && toIndex <= size)) {
            rn9.a("fromIndex or toIndex are out of bounds")
        }
        checkForConcurrentModification()
        // The child wraps source directly with absolute bounds: a parent at offset 3 calling
        // subList(1, 2) gets offset 4 and toIndex 5. Writes through the child change
        // q1c.d(source), so this parent's next checked call throws
        // ConcurrentModificationException.
        return SnapshotStateSubList(source, fromIndex + offset, toIndex + offset)
    }
}
