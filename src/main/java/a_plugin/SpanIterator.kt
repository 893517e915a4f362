/*
 * Walks a `SlotTable` from `slot` to `endSlot`, advancing by each group's size. It fails if the
 * table is being written at creation or was modified since.
 */
package a_plugin

internal class SpanIterator(
    private val table: SlotTable,
    private var slot: Int,
    private val endSlot: Int
) : Iterator<SpanEntry> {
    private val initialModCount = table.modCount
    init {
        if (table.isWriting) composeRuntimeError()
    }

    override fun hasNext(): Boolean {
        return this.slot < this.endSlot
    }

    override fun next(): SpanEntry {
        if (table.modCount != initialModCount) composeRuntimeError()
        val slot = this.slot
        this.slot = groupSize(slot, table.groups) + slot
        return SpanEntry(table, slot, initialModCount)
    }
}
