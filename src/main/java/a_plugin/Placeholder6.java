/*
 * Empty final class with no fields or methods.
 */
package a_plugin;

public final class Placeholder6 {
}
