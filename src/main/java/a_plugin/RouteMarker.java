/*
 * Marker interface with no methods; implementers only need to declare it.
 */
package a_plugin;

public interface RouteMarker {
}
