package a_plugin

import kotlin.jvm.internal.Ref

/**
 * Flow error handler that records that the upstream flow failed.
 */
class SetFlagOnErrorLambda(
    val repositoryError: Ref.BooleanRef,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only records that the flow failed. The throwable is neither inspected nor rethrown.
     */
    override fun invoke(collector: Any?, throwable: Any?, continuation: Any?): Any? {
        repositoryError.element = true
        return Unit
    }
}
