/*
 * A sealed result type whose ConstraintsNotMet case carries its reason as an integer.
 */
package a_plugin

sealed class WorkConstraint {
    data class ConstraintsNotMet(
        val reason: Int,
    ) : WorkConstraint()
}
