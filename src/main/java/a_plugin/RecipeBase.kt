/*
 * Sealed root type with no members; its subclasses must sit in the same package and module.
 */
package a_plugin

sealed class RecipeBase
