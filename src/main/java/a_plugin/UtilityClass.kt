/*
 * Declares an empty internal class with no members, state or behavior.
 */
package a_plugin

internal class UtilityClass {
}
