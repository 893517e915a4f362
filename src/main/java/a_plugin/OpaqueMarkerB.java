/*
 * Declares an empty interface that adds no members or behaviour.
 */
package a_plugin;

public interface OpaqueMarkerB {}
