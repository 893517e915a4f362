/*
 * Implements ImageTarget without declaring any members of its own.
 */
package a_plugin;

public final class NoOpImplementation implements ImageTarget {
}
