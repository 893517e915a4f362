/*
 * Applies only to work specs that require a NOT_ROAMING network. A network state blocks such work
 * when it is disconnected or roaming, so only a connected, not-roaming state lets the work run.
 */
package a_plugin

/**
 * Constraint controller for work that requires a [NetworkType.NOT_ROAMING] network.
 */
class NotRoamingConstraintController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintTrackerBase<NetworkState>(tracker) {

    override val constraintId: Int = 7

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrainedBy(value: NetworkState): Boolean {
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG = AppLogger3.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
