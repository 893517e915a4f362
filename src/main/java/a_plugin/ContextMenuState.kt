/*
 * Keeps a context-menu Status in Compose snapshot state so readers recompose on change; equals,
 * hashCode and toString read the current status, so they change whenever the state is set.
 */
package a_plugin

import androidx.compose.runtime.mutableStateOf

class ContextMenuState(
    status: Status = Status.Closed,
) {
    val state = mutableStateOf(status)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ContextMenuState) {
            return false
        }
        return other.state.value == state.value
    }

    override fun hashCode(): Int {
        return state.value.hashCode()
    }

    override fun toString(): String {
        return "ContextMenuState(status=${state.value})"
    }

    /**
     * With Closed as the only subtype, any two instances compare equal.
     */
    sealed class Status {
        /**
         * The context menu is closed.
         */
        data object Closed : Status()
    }
}
