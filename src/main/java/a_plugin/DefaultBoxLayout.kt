/*
 * When executed, runs a ComposeContextAction with code 13 over each data item of the current group
 * and then removes that group.
 */
package a_plugin

class DefaultBoxLayout : Operation() {

    override fun execute(
        scope: HandlerArgs.OperationScope,
        applier: Applier,
        requestContext: RequestContext,
        composeContext: ComposeContext,
        stackTraceBuilder: StackTraceBuilder,
    ) {
        val measurePolicy: MeasurePolicy = RuntimeHelpers.measurePolicy
        requestContext.forEachData(requestContext.currentGroup, ComposeContextAction(composeContext, 13))
        // Runs after forEachData, which reads the group.
        requestContext.removeGroup()
    }

    companion object {
        @JvmField
        val DEFAULT: DefaultBoxLayout = DefaultBoxLayout()
    }
}
