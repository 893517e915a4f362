/*
 * Declares a final Mapper2 implementation that adds no members of its own.
 */
package a_plugin;

public final class DefaultMapper implements Mapper2 {
}
