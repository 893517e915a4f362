/*
 * Holds one DeviceSettings reference set at construction.
 */
package a_plugin

class RepositoryHolder37(
    val repository: DeviceSettings,
)
