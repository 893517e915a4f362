package a_plugin

/**
 * One ingredient of a recipe: its notation, reference, preparation, quantity (exact or a range,
 * null when none is valid) and unit, the alternative that may replace it and its shopping category.
 */
data class RecipeIngredient(
    val ingredientIcon: String? = null,
    val ingredientNotation: String,
    val ingredientRef: String,
    val preparation: String?,
    val quantity: RecipeQuantity?,
    val unitNotation: String?,
    val optional: Boolean,
    val localId: String,
    val alternativeIngredient: RecipeIngredient?,
    val shoppingCategoryRef: String,
)
