/*
 * Declares an internal sealed class with no members, subtypes or state.
 */
package a_plugin

internal sealed class AbstractDefaults
