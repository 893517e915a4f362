/*
 * Value type for one string; data class gives equality, hashing and copy.
 */
package a_plugin

data class Image(val square: String)
