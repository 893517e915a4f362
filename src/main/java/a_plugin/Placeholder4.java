/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package a_plugin;

public class Placeholder4 {
}
