/*
 * Keeps receivers in insertion order, each under a token from a counter that only increases and a
 * caller-given generation. The current entry count is published through a Value after each add,
 * each successful removeToken and each clear of a non-empty list. add returns a Subscription that
 * carries the token so that entry can be removed later.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class NavStack {

    companion object {
        const val NONE: Int = 0
    }

    private val entries: MutableList<Entry> = mutableListOf()
    private var nextId: Long = 0
    private val counter = Value(0)

    fun clear() {
        if (entries.isNotEmpty()) {
            entries.clear()
            counter.update(0)
        }
    }

    fun removeToken(token: Long) {
        val removed = entries.removeAll { it.token == token }
        if (removed) {
            counter.update(entries.size)
        }
    }

    fun findByGeneration(generation: Long): Any? {
        // The scan runs from the newest entry, so when a generation is registered twice the latest
        // entry wins; it returns null when nothing matches.
        for (i in entries.indices.reversed()) {
            if (entries[i].generation == generation) {
                return entries[i].value
            }
        }
        return null
    }

    fun add(r: NavReceiver, generation: Long): Subscription {
        val token = nextId
        nextId++
        entries += Entry(
            token,
            generation,
            r
        )
        counter.update(entries.size)
        return Subscription(Ref.BooleanRef(), this, token, generation)
    }

    data class Entry(
        val token: Long,
        val generation: Long,
        val value: Any?,
    )
}
