/*
 * Pairs a utensil reference with its notation; either may be null.
 */
package a_plugin

data class RecipeUtensils(
  val utensilRef: String?,
  val utensilNotation: String?
)
