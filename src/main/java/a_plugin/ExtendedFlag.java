/*
 * Marker interface that adds no members to FieldSetMarker.
 */
package a_plugin;

public interface ExtendedFlag extends FieldSetMarker {}
