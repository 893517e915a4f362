/*
 * Declares no members; it only supplies a concrete PluginMarker type.
 */
package a_plugin;

public class MarkerImpl implements PluginMarker {
}
