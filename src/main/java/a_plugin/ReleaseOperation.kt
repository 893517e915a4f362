/*
 * Operation with one object and one int argument. It stores the object in the current group's slot
 * at that key and releases what the slot held before.
 */
package a_plugin

object ReleaseOperation : ArgHandlerBase(
    1,
    1,
){

    override fun apply(
        args: HandlerArgs.OperationScope,
        applier: Applier,
        requestContext: RequestContext,
        composeContext: ComposeContext,
        traceBuilder: StackTraceBuilder,
    ) {
        val value = args.objectAt<Any>(0)
        val key = args.intAt(0)

        if (value is ValueHolder) {
            composeContext.holders.register(value)
            composeContext.tracker.track(value)
        }

        // setSlot returns the previous content: a ValueHolder is released through the compose
        // context, a RecomposeScope releases itself, and anything else is ignored.
        when (val wrapper = requestContext.setSlot(requestContext.currentGroup, key, value)) {
            is ValueHolder -> {
                composeContext.release(wrapper)
            }

            is RecomposeScope -> {
                wrapper.release()
            }
        }
    }
}
