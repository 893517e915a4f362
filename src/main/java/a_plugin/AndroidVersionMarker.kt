/*
 * A stateless singleton subtype of BaseDefaultsParent that adds no members of its own.
 */
package a_plugin

object AndroidVersionMarker : BaseDefaultsParent()
