/*
 * Singleton device state that carries no data; as a data object it compares equal by type alone.
 */
package a_plugin

internal data object Absent : DeviceState()
