package a_plugin;

/**
 * Adds nothing to StateDelegate; it serves only as a type.
 */
public interface SettingsMarker extends StateDelegate {
}
