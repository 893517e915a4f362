package a_plugin

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class BluetoothEventQueue(bluetoothServices: PluginMarker) : BluetoothEventSource {
    val plugin = bluetoothServices

    /**
     * New collectors replay the latest event. With DROP_OLDEST, emitting never suspends.
     */
    val events: MutableSharedFlow<Any> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
