/*
 * Declares an internal class with no members, state or behavior.
 */
package a_plugin

internal class EmptyOptions2
