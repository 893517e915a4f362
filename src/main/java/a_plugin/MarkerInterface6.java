/*
 * Empty interface; implementing it adds a type but no methods.
 */
package a_plugin;

public interface MarkerInterface6 {
}
