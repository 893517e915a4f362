/*
 * Declares an empty singleton object with no members or state.
 */
package a_plugin

object DefaultsHolder2
