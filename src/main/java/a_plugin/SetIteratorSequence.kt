/*
 * Yields the set's elements in insertion order, starting at firstIndex and following each slot's
 * next-index link until Int.MAX_VALUE ends the chain.
 */
package a_plugin

import kotlin.sequences.SequenceScope

class SetIteratorSequence<out E>(
    val owner: AbstractObjectSet<E>
) {
    suspend fun SequenceScope<E>.yieldAll() {
        val set = owner.set
        val objects = set.objects
        val links = set.links
        var index = set.firstIndex
        while (index != Int.MAX_VALUE) {
            val nextIndex = (links[index] shr 31 and 0x7FFFFFFF).toInt()
            @Suppress("UNCHECKED_CAST")
            yield(objects[index] as E)
            index = nextIndex
        }
    }
}
