/*
 * Pairs a name with an ArgumentValue, both fixed at construction.
 */
package a_plugin

class NamedArgument(val name: String, val argument: ArgumentValue)
