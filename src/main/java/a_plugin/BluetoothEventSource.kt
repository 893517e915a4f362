package a_plugin

/** The Bluetooth state the app follows (BluetoothEventQueue holds its events). */
interface BluetoothEventSource

/** The Bluetooth services' state as BluetoothServicesReceiver reaches it: the same type as BluetoothEventSource. */
typealias BluetoothServicesStateHolder = BluetoothEventSource

/** Whether Bluetooth is on. */
enum class ToggleState { ENABLED, DISABLED }
