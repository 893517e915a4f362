/*
 * Holds one DefaultValues instance as an interface constant, created once at interface
 * initialization.
 */
package a_plugin;

public interface DefaultsHolder3 {
    final DefaultValues defaultInstance = new DefaultValues();
}
