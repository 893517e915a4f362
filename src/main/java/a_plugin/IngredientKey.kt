package a_plugin

/** What makes ingredients of several recipes one shopping list row: ingredient, unit and optional flag. */
data class IngredientKey(
    val ingredientRef: String,
    val unitRef: String,
    val optional: Boolean,
)
