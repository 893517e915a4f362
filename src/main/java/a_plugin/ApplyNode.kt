/*
 * Singleton change operation whose apply step only advances the request context and ignores every
 * other argument.
 */
package a_plugin

class ApplyNode : ChangeOperation() {
    companion object {
        @JvmField
        val instance = ApplyNode()
    }

    override fun apply(
        operationScope: HandlerArgs.OperationScope,
        applier: NodeApplier,
        alloc: RequestContext,
        context: ComposeContext,
        stack: StackTraceBuilder,
    ) {
        alloc.advance()
    }
}
