package a_plugin

/**
 * Object singleton operation that removes slots from the end of the current group's data.
 *
 * The number of slots to remove is the operation's first int argument.
 * Before removal, any [ComposeRecord] objects contained in the removed slots
 * are released, and any [RecomposeScope] objects are invalidated.
 *
 * After removal, the slot cursor is moved back by the removed count if it lies
 * at or after the start of the group's data.
 */
object RemoveRangeOp : ArgHandlerBase(objArgPeek = 1, intArgPeek = 0, objArgFree = 2) {

    /**
     * Removes slots from the end of the current group's data.
     *
     * @param scope    The [OperationScope] with the count (int[0]).
     * @param applier  The [Applier] (unused).
     * @param slots    The [RequestContext] containing the slots to remove.
     * @param callback The [ComposeContext] for releasing records.
     * @param groups   The [StackTraceBuilder] (unused).
     */
    override fun execute(
        scope: HandlerArgs.OperationScope,
        applier: Applier,
        slots: RequestContext,
        callback: ComposeContext,
        groups: StackTraceBuilder
    ) {
        // The count must be positive and no larger than the group's data size, or a check below
        // fails.
        val count = scope.intArg(0)
        val currentGroup = slots.currentGroup
        val startSlot = slots.dataStartOf(slots.anchorOf(currentGroup), slots.groups)
        val endSlot = slots.dataEndOf(slots.anchorOf(currentGroup + 1), slots.groups)
        // Clamping keeps the loop inside this group's data. For example, data 10..15 with count 3
        // visits slots 12, 13 and 14.
        val removeStart = maxOf(startSlot, endSlot - count)

        // Release or invalidate occupied slots being removed
        for (i in removeStart until endSlot) {
            val slotValue = slots.slots[slots.slotIndex(i)]
            if (slotValue is ComposeRecord) {
                callback.release(slotValue)
            } else if (slotValue is RecomposeScope) {
                slotValue.invalidate()
            }
        }

        // For a zero or negative count the loop above is empty, so nothing is released before this
        // fails.
        if (count <= 0) {
            runtimeCheckFailed("Check failed")
        }
        val group = slots.currentGroup
        val source = slots.dataStartOf(slots.anchorOf(group), slots.groups)
        val target = slots.dataEndOf(slots.anchorOf(group + 1), slots.groups) - count
        // Fails when count exceeds the data size, for example 5 data slots and a count of 6.
        if (target < source) {
            runtimeCheckFailed("Check failed")
        }
        slots.moveRange(target, count, group)

        // Move the slot cursor back if it lies at or after the start of the group's data
        val cursor = slots.slotCursor
        if (cursor >= source) {
            slots.slotCursor = cursor - count
        }
    }
}
