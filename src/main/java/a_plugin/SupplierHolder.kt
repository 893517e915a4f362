/*
 * Abstract base that only stores a no-argument supplier lambda for subclasses.
 */
package a_plugin

abstract class SupplierHolder(val supplier: () -> Any?) {

}
