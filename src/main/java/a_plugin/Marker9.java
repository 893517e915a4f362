package a_plugin;

/**
 * Declares no methods, so implementing it adds no behavior.
 */
public interface Marker9 {
}
