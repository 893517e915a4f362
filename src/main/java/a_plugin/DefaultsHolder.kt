/*
 * A memberless class whose private constructor blocks creating instances from outside it.
 */
package a_plugin

class DefaultsHolder private constructor()
