package a_plugin;

/**
 * An empty marker interface. Implementing it adds no behavior.
 */
public interface Marker17 {
}
