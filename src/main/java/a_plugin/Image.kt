/*
 * Holds a single image string named square, with data-class equality, hashing and copy.
 */
package a_plugin

data class Image(val square: String)
