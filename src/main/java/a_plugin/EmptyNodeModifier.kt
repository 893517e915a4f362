/*
 * Provides a shared handler, reached through Default, that ignores every argument except the
 * request context, on which it skips to the end of the current group.
 */
package a_plugin

class EmptyNodeModifier : ArgHandlerBase() {
    override fun execute(
        scope: HandlerArgs.OperationScope,
        applier: Applier,
        provider: RequestContext,
        requester: ComposeContext,
        graphRequest: StackTraceBuilder
    ) {
        provider.skipToGroupEnd()
    }

    companion object {
        val Default = EmptyNodeModifier()
    }
}
