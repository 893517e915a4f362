/*
 * Holds an AuthRepository under the field name customerDevicesRepository and adds no behavior of
 * its own.
 */
package a_plugin

class CustomerDevicesHolder(@JvmField val customerDevicesRepository: AuthRepository)
