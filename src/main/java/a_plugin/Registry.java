/*
 * Holds one shared RegistryConfig, built with a null argument, as the default.
 */
package a_plugin;

public abstract class Registry {
    public static final RegistryConfig DEFAULT_REGISTRY = new RegistryConfig(null);
}
