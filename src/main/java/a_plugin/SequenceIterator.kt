/*
 * Turns a sequence body over an object set view or a byte set view into a mutable iterator. The
 * constructor used fixes the kind and builds the iterator from the matching body, which is handed
 * this instance. remove deletes the element at index from the view's parent and resets index.
 */
package a_plugin

import kotlin.sequences.SequenceScope

class SequenceIterator private constructor(
    val kind: Int,
    val source: Any,
) : MutableIterator<Any?> {

    /**
     * Set by each public constructor; the private one alone leaves it uninitialised.
     */
    private lateinit var iterator: Iterator<Any?>

    // Slot of the element last returned by the sequence body, or -1 when there is nothing to remove.
    var index: Int = -1

    constructor(source: ObjectSetView) : this(0, source) {
        iterator = kotlin.sequences.iterator(
            objectSequenceBody(source, this, null) as suspend SequenceScope<Any?>.() -> Unit
        )
    }

    constructor(source: ByteSetView) : this(1, source) {
        iterator = kotlin.sequences.iterator(
            byteSequenceBody(source, this, null) as suspend SequenceScope<Any?>.() -> Unit
        )
    }

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = iterator.next()

    override fun remove() {
        when (kind) {
            0 -> {
                // After a removal index is -1, so a second remove before the next element does
                // nothing.
                if (index != -1) {
                    (source as ObjectSetView).parent.removeAt(index)
                    index = -1
                }
            }
            else -> {
                if (index != -1) {
                    (source as ByteSetView).parent.removeAt(index)
                    index = -1
                }
            }
        }
    }
}
