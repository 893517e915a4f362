/*
 * Holds one callback that takes a String and returns nothing.
 */
package a_plugin

class RecipeOpenerHolder(val openRecipe: (String) -> Unit)
