/*
 * Exception whose message reports the position and description of a syntax error.
 */
package a_plugin

class InvalidSyntaxException(description: String, position: Int) : Exception("Invalid syntax at position $position: $description")
