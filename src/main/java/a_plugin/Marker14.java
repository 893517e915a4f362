/*
 * Empty interface: implementers gain a type but no methods or contract.
 */
package a_plugin;

public interface Marker14 {
}
