/*
 * Reports a work spec as constrained only when it names a required network request; track wraps a
 * NetworkConstraintsCollector built from the constraints.
 */
package a_plugin

import android.net.ConnectivityManager

class ConnectivityConstraint(
    private val connManager: ConnectivityManager,
    private val delayMillis: Long = 1000
) :
    ConstraintController {

    override fun track(constraints: Constraints2) = kotlinx.coroutines.flow.a.e(NetworkConstraintsCollector(constraints, this, null))

    override fun isConstrained(workSpec: WorkSpec) = workSpec.constraints.requiredNetworkRequest != null
}
