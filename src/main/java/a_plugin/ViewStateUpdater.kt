/*
 * When invoked, copies the enabled flag, the four callbacks, the animation flag and the plugin
 * state's current device values into the ViewState, then notifies the holder's listener.
 */
package a_plugin

class ViewStateUpdater(
    val stateManager: ViewState,
    val isEnabled: Boolean,
    val onStart: () -> Unit,
    val onPause: () -> Unit,
    val animated: Boolean,
    val onStop: () -> Unit,
    val onResume: () -> Unit,
    val madkConfig: PluginState
) : () -> Unit {

    override fun invoke() {
        // onEnabledChanged fires only on an actual change, so repeated invokes with the same flag
        // stay silent.
        if (stateManager.isEnabled != isEnabled) {
            stateManager.isEnabled = isEnabled
            stateManager.holder?.listener?.onEnabledChanged()
        }

        stateManager.onStart = onStart
        stateManager.onPause = onPause
        stateManager.updateAnimated(animated)
        stateManager.onStop = onStop
        stateManager.onResume = onResume

        // These values are read at invoke time, so later plugin-state changes need another invoke.
        stateManager.currentInfo = madkConfig.primaryDevice.value
        stateManager.backInfo = madkConfig.accessories.value
        stateManager.forwardInfo = madkConfig.deviceNames.value

        // Sent after every field is set, so the listener sees the complete state. It is skipped
        // when the holder or listener is null.
        stateManager.holder?.listener?.onStateUpdated(stateManager)
    }
}
