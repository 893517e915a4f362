/*
 * Recipe ingredient entry with ownership and its time, optional quantity and notations, category,
 * ingredient and unit references, and an optional flag.
 */
package a_plugin

data class RecipeIngredientGroup(
    val id: String,
    val localId: String = "",
    val isOwned: Boolean,
    val ownedTimestamp: Long?,
    val icon: String?,
    val quantity: RecipeQuantity?,
    val unitNotation: String?,
    val ingredientNotation: String,
    val categoryRef: String,
    val ingredientRef: String,
    val unitRef: String,
    val optional: Boolean,
)
