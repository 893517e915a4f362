/*
 * Declares an empty class with no members or behavior.
 */
package a_plugin

class SyntheticConstructorHolder3
