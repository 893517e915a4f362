/*
 * Holds one missingEntry string, with the equality, hashing, copy and toString a data class
 * provides.
 */
package a_plugin

data class NoSavedTokens(val missingEntry: String)
