/*
 * A BaseState with no data, exposed as one shared instance.
 */
package a_plugin

class EmptyState : BaseState() {
    companion object {
        val instance = EmptyState()
    }
}
