/*
 * Declares an empty class with no members, state or behavior.
 */
package a_plugin

class NoOpFactory
