/*
 * Declares an empty interface carrying no members at all.
 */
package a_plugin;

public interface OpaqueMarkerD {}
