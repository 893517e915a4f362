/*
 * Singleton AuthState whose string form is just Pending.
 */
package a_plugin

public data object PendingState : AuthState() {
    override fun toString(): String = "Pending"
}
