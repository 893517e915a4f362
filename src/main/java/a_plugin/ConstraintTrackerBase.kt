/*
 * Base constraint controller whose observe builds a callback flow from ConstraintFlowLambda around
 * this instance; isConstrained defaults to false.
 */
package a_plugin

public abstract class ConstraintTrackerBase(
    val tracker: StateTracker,
) : ConstraintController {

    override fun observe(constraints: Constraints2): CallbackChannelFlow =
        kotlinx.coroutines.flow.a.e(ConstraintFlowLambda(this, null, 5))

    abstract val instanceId: Int

    open fun isConstrained(value: Any?): Boolean = false
}
