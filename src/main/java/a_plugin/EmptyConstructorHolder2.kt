/*
 * Declares an internal class with no members or body.
 */
package a_plugin

internal class EmptyConstructorHolder2
