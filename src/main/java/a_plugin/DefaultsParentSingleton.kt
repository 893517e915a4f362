/*
 * Single shared instance of BaseDefaultsParent, with no members of its own.
 */
package a_plugin

object DefaultsParentSingleton : BaseDefaultsParent()
