/*
 * Declares an empty internal class with no members or state.
 */
package a_plugin

internal class StateStoreDefaults
