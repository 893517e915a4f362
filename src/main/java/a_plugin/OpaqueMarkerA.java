/*
 * Declares an empty interface with no members to implement.
 */
package a_plugin;

public interface OpaqueMarkerA {}
