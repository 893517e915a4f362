/*
 * Operation with two object arguments, a location holder at index 0 and a slot table at index 1.
 * It inserts the table into the request context at the position the location resolves to within
 * that same table.
 */
package a_plugin

object CallbackOperation : ArgHandlerBase(
    objects = 2,
) {

    override fun apply(
        args: HandlerArgs.OperationScope,
        applier: Applier,
        requestContext: RequestContext,
        composeContext: ComposeContext,
        traceBuilder: StackTraceBuilder,
    ) {
        val table = args.objectAt<SlotTable>(1)

        val location = args.objectAt<LocationHolder>(0)

        // The insertion is bracketed by begin and end calls so it runs as one insert step.
        requestContext.beginInsert()
        requestContext.insertTable(table, table.indexOf(location))
        requestContext.endInsert()
    }
}
