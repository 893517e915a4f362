/*
 * Marker interface that adds no members to FocusInvalidator.
 */
package a_plugin;

public interface ChildMarker extends FocusInvalidator {}
