package a_plugin

/**
 * Only the group starting at writer.identityGroupStart is visited. args, tx and errors are unused.
 */
internal object CommitOperation : Operation() {
    override fun run(
        args: Operations.OperationArgs,
        tx: OperationContext,
        writer: OperationWriter,
        state: OperationState,
        errors: OperationCallback
    ) {
        // visits the data of the current group with a callback bound to the state and the writer
        writer.forEachGroupData(writer.identityGroupStart, SlotCallback(11, state, writer))
    }
}
