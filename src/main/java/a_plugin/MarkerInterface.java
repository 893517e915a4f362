package a_plugin;

/**
 * Marker interface.
 */
public interface MarkerInterface {}
