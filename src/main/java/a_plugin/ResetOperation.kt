/*
 * Resets the writer to the start of its groups. It fails while inserting, recalculates marks, sets
 * the identity group range from 0 to the local group end minus the gap length, and then zeroes the
 * level and path counters.
 */
package a_plugin

internal object ResetOperation : Operation() {
    override fun run(
        args: Operations.OperationArgs,
        tx: OperationContext,
        writer: OperationWriter,
        state: OperationState,
        errors: OperationCallback
    ) {
        if (writer.insertionMode != 0) ComposeDefaults.runtimeError("Cannot reset when inserting")
        writer.recalculateMarks()
        writer.identityGroupStart = 0
        writer.identityGroupEnd = writer.identityLocalGroupEnd() - writer.gapLength
        writer.endAtOperationLevel = 0
        writer.structureChangeLevel = 0
        writer.pathFirstComponent = 0
    }
}
