/*
 * Reports the battery-not-low constraint: a work spec is constrained when it requires battery not
 * low, the tracked value counts as unmet when it is false, and the stop reason is the fixed 5.
 */
package a_plugin

class ConstraintTrackerController(tracker: BatteryLowConstraintTracker) : ConstraintTrackerBase(tracker) {
    private val limit = 5

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }

    override fun stopReason(): Int {
        return limit
    }
    override fun isConstraintUnmet(t: Any): Boolean {
        // A value that is not a Boolean throws ClassCastException here.
        return !(t as Boolean)
    }
}
