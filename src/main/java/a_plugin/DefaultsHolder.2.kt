/*
 * Declares a class with only a private constructor and no members.
 */
package a_plugin

class DefaultsHolder private constructor()
