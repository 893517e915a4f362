/*
 * Provides one shared instance of BaseDefaultsParent and adds no members.
 */
package a_plugin

internal object BaseDefaults : BaseDefaultsParent()
