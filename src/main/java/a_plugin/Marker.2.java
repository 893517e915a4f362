/*
 * Declares a marker interface that has no methods for implementers.
 */
package a_plugin;

public interface Marker {
}
