/*
 * Calls skipToPosition with position 0 and then removeGroup on the writer, in that order. The
 * companion holds one shared instance.
 */
package a_plugin

class NodeRootFactory : ArgHandlerBase() {
    override fun execute(
        scope: OperationScope,
        applier: Applier<*>,
        writer: RequestContext,
        composer: ComposeContext,
        frameContext: StackTraceBuilder
    ) {
        @Suppress("UNCHECKED_CAST")
        skipToPosition(writer, applier as Applier<Any?>, 0)
        writer.removeGroup()
    }

    companion object {
        @JvmField
        val defaultInstance: NodeRootFactory = NodeRootFactory()
    }
}
