/*
 * Singleton subclass of BaseDefaultsParent that adds no members.
 */
package a_plugin

object EmptyAndroidVersion : BaseDefaultsParent()
