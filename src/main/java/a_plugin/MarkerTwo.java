/*
 * Has no members; implementing it adds a type, not behaviour.
 */
package a_plugin;

public interface MarkerTwo {

}
