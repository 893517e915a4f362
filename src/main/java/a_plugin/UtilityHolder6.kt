/*
 * Declares a memberless class whose private constructor blocks any outside instantiation.
 */
package a_plugin

internal class UtilityHolder6 private constructor()
