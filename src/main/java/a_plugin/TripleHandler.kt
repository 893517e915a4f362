/*
 * Reads three ints from the scope, in order, passes them to the applier's move, and ignores the
 * other contexts.
 */
package a_plugin

class TripleHandler : ArgHandlerBase(3, 0, 2) {

    override fun handle(
        scope: HandlerArgs.OperationScope,
        applier: Applier,
        p3_unused: RequestContext,
        p4_unused: ComposeContext,
        p5_unused: StackTraceBuilder
    ) {
        applier.move(scope.getInt(0), scope.getInt(1), scope.getInt(2))
    }

    companion object {
        @JvmField val instance: TripleHandler = TripleHandler()
    }
}
