/*
 * Appends one value to the slots of an existing group, and is rejected unless the sub-controller's
 * depth is zero. Arg 0 locates the group and arg 1 is the value; ComposeRecord values are also
 * tracked first. The slot index and end are saved, pointed at the grown slot, then restored.
 */
package a_plugin

object AppendSlotOperation : Operation(objects = 2) {
    override fun appendSlot(host: Operations.OperationScope, mediator: ProgramFlowController, subController: RequestContext, subRequest: ComposeContext, initials: ErrorContext) {
        val who = host.arg(0) as LocationHolder
        val slot = host.arg(1)
        if (slot is ComposeRecord) {
            subRequest.recordTracker.track(slot)
            subRequest.slotTracker.add(slot)
        }
        if (subController.depth != 0) invalid("Can only append a slot if not current inserting")

        // Temporarily move the write position to the slots of the referenced group.
        val previousSlotIndex = subController.slotIndex
        val previousCurrentGroupEnd = subController.endIndex
        val referencedGroup = subController.indexOf(who)

        // Insert one slot for the value.
        val groups = subController.groups
        val index = subController.growSlots(subController.anchorOf(referencedGroup + 1), groups)
        subController.slotIndex = index
        subController.endIndex = index
        subController.moveGroup(1, referencedGroup)
        // A slot grown at or before the saved position shifts it by one; e.g. saved 5 and new slot
        // at 3 restores 6.
        val indexAdjustment = if (previousSlotIndex >= index) 1 else 0

        subController.slots[index] = slot

        subController.slotIndex = previousSlotIndex + indexAdjustment
        subController.endIndex = previousCurrentGroupEnd + indexAdjustment
    }
}
