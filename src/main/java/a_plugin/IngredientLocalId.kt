package a_plugin

/** The server id and the local id of one stored shopping list ingredient or additional item. */
data class IngredientLocalId(
    val ingredientId: String,
    val localId: String,
)
