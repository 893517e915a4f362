/*
 * Declares an empty marker interface with no methods, for types to implement.
 */
package a_plugin;

public interface Marker10 {
}
