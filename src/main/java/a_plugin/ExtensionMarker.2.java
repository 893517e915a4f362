/*
 * Marker interface that adds nothing to MarkerBase.
 */
package a_plugin;

public interface ExtensionMarker extends MarkerBase {
}
