package a_plugin;

/**
 * Declares no members. Only the type itself is meaningful.
 */
public interface MarkerInterface1 {}
