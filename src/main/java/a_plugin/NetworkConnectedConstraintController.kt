/*
 * Treats work that requires a connected network as constrained while the tracked network state is
 * disconnected or not validated.
 */
package a_plugin

class NetworkConnectedConstraintController(
    tracker: StateTracker
) : ConstraintTrackerBase<NetworkState>(tracker) {

    override val constraintId: Int = 7

    override fun isConstrained(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

    override fun isStateConstrained(value: NetworkState): Boolean = !value.isConnected || !value.isValidated
}
