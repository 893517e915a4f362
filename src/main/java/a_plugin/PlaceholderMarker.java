/*
 * Marker interface with no members; types signal only by implementing it.
 */
package a_plugin;

public interface PlaceholderMarker {}
