/*
 * Declares no members, so it serves only as a type marker.
 */
package a_plugin;

public interface SignalMarker {}
