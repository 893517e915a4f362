package a_plugin;

/**
 * Implements PlaceholderMarker2 without adding fields or methods of its own.
 */
public final class NoOpMarker implements PlaceholderMarker2 {
}
