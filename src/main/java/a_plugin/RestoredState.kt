/*
 * Wraps a restored navigation state as a RestoredStateSource with a short text form.
 */
package a_plugin

data class RestoredState(
    val state: RestoredNavigationState
) : RestoredStateSource {
    override fun toString(): String = "Restored(state=$state)"
}
