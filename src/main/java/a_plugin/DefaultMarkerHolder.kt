/*
 * Declares an internal class with no members or constructor parameters.
 */
package a_plugin

internal class DefaultMarkerHolder
