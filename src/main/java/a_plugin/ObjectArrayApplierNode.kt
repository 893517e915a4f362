/*
 * Change operation with one object slot. Apply reads that slot as an array and passes each
 * element, in order, to the applier's visit.
 */
package a_plugin

class ObjectArrayApplierNode : ChangeOperation(objects = 1) {
    companion object {
        @JvmField
        val instance = ObjectArrayApplierNode()
    }
    override fun apply(
        operationScope: HandlerArgs.OperationScope,
        applier: NodeApplier,
        alloc: RequestContext,
        context: ComposeContext,
        stack: StackTraceBuilder,
    ) {
        for (node in operationScope.objectAt(0) as Array<*>) {
            applier.visit(node)
        }
    }
}
