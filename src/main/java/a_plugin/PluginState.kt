/*
 * Holds Compose state for plugin devices: swipe state starting idle, primary device, accessories
 * and names recompose readers on change, while selection is a plain, unobserved field.
 */
package a_plugin

import androidx.compose.runtime.mutableStateOf

class PluginState(
    primaryDevice: PluginDevice,
    accessories: List<PluginDevice> = emptyList(),
    deviceNames: List<PluginDevice> = emptyList()
) {
    val expanded = mutableStateOf<SwipeState>(SwipeState.IdleState)
    val accessories = mutableStateOf(accessories)
    var selection: SelectionState? = null
    val primaryDevice = mutableStateOf(primaryDevice)
    val deviceNames = mutableStateOf(deviceNames)
}
