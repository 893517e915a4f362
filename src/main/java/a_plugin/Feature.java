/*
 * Declares a marker interface with no members; implementing it adds no behaviour.
 */
package a_plugin;

public interface Feature {

}
