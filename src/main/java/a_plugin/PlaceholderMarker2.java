/*
 * Declares an empty interface with no methods, which can serve as a type marker.
 */
package a_plugin;

public interface PlaceholderMarker2 {
}
