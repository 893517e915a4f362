/*
 * Empty interface with no methods; implementing it adds a type only, no behavior.
 */
package a_plugin;

public interface TypeMarker {
}
