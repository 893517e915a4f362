/*
 * Single-object operation that moves the writer to the index of the location held as object 0.
 */
package a_plugin

object IngredientRule : Operation(objects = 1) {

    override fun execute(args: OperationQueue.OperationArgs, context: OperationContext, writer: OperationWriter, state: OperationState, callback: OperationCallback) {
        val location = args.objectAt<LocationHolder>(0)
        writer.startAt(writer.indexOf(location))
    }
}
