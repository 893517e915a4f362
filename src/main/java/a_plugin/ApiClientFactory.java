/*
 * Declares an empty interface; implementing it requires no methods.
 */
package a_plugin;

public interface ApiClientFactory {
}
