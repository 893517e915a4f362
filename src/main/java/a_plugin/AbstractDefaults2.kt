/*
 * Declares a sealed base type that has no members of its own.
 */
package a_plugin

public sealed class AbstractDefaults2
