/*
 * A one-shot callback that removes every owner entry whose ordinal lies in an inclusive range,
 * then reports the new entry count.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class RemoveItemsAction(
    private val alreadyRun: Ref.BooleanRef,
    private val owner: NavStack,
    private val rangeStart: Long,
    private val rangeEnd: Long,
) : () -> Unit {

    override fun invoke() {
        // Because the flag is shared through the Ref, every invocation after the first does
        // nothing.
        if (!alreadyRun.element) {
            alreadyRun.element = true
            val removed = owner.entries.removeAll { entry -> 
                val ordinal = entry.ordinal
                rangeStart <= ordinal && ordinal <= rangeEnd
            }
            // The counter is updated only when an entry was removed; for example, range 2..4 over
            // ordinals 1..5 removes three and reports 2.
            if (removed) owner.counter.update(owner.entries.size)
        }
    }
}
