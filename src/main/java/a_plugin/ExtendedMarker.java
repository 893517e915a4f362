/*
 * Marker interface that adds no members to FocusTargetHolder.
 */
package a_plugin;

public interface ExtendedMarker extends FocusTargetHolder {}
