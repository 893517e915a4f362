/*
 * Class constructed from a peripheral, with no members of its own.
 */
package a_plugin

class PeripheralConnector(peripheral: Peripheral) {

}
