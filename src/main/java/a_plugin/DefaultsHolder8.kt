/*
 * Empty internal class whose only member is a bare companion object.
 */
package a_plugin

internal class DefaultsHolder8 {
    companion object
}
