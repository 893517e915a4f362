/*
 * Handler that reads ints 0 and 1 from the operation scope and passes them to the applier's
 * remove; DEFAULT is a shared instance with default arguments.
 */
package a_plugin

internal class TwoArgHandler(
    first: Int = 2,
    second: Int = 0,
    third: Int = 2
) : ArgHandlerBase(first, second, third) {
    companion object {
        val DEFAULT = TwoArgHandler()
    }

    override fun handle(
        scope: OperationScope, applier: Applier, requestContext: RequestContext, composeContext: ComposeContext, callback: OperationCallback
    ) {
        val first = scope.getInt(0)
        val second = scope.getInt(1)
        applier.remove(first, second)
    }
}
