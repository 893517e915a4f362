/*
 * Declares an empty interface that adds no members to implementers.
 */
package a_plugin;

public interface Option {
}
