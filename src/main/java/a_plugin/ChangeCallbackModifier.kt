/*
 * Passes each new state to onChange only when it differs from the stored previous value, dropping
 * repeats.
 */
package a_plugin

import androidx.compose.ui.Modifier

class ChangeCallbackModifier(@JvmField var onChange: (FocusEvent) -> Unit) : Modifier.Node(), ListenerRegistry {

    @JvmField var lastValue: FocusState2? = null

    override fun setListener(event: FocusState2) {
        if (lastValue != event) {
            lastValue = event
            onChange(event)
        }
    }
}
