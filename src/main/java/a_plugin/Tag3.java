/*
 * A method-free interface that only marks a type.
 */
package a_plugin;

public interface Tag3 {
}
