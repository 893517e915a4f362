/*
 * Internal singleton that inherits BaseDefaultsParent and declares no members of its own.
 */
package a_plugin

internal object Companion : BaseDefaultsParent()
