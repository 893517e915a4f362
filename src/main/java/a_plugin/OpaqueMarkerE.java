/*
 * Declares an empty interface with nothing for implementers to provide.
 */
package a_plugin;

public interface OpaqueMarkerE {}
