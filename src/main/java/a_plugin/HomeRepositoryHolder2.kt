package a_plugin

/**
 * Holds a DeviceSettings reference and adds no behavior of its own.
 */
class HomeRepositoryHolder2(val repository: DeviceSettings) {
}
