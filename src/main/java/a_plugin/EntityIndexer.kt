/*
 * Operation with one object argument that casts that argument to Entity and registers it twice,
 * recording it in the context's ascending collection and tracking it in the descending one.
 */
package a_plugin

object EntityIndexer : Operation(objects = 1) {

    override fun execute(
        args: Operations.ArgReader,
        applier: NodeApplier,
        slots: SlotTableWriter,
        context: UpsertMxQueryContext,
        trace: OperationTrace,
    ) {
        val entity = args.getObject(0) as Entity
        context.ascending.record(entity)
        context.descending.track(entity)
    }
}
