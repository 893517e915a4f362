/*
 * Declares an empty class that only code in the same module can construct.
 */
package a_plugin

class UtilityHolder3 internal constructor()
