package a_plugin

/**
 * One row of the shopping list: an ingredient (one or several stored ingredients shown together,
 * whose ids it holds) or an additional item, with its quantity text.
 */
data class IngredientItem2(
    val id: List<IngredientLocalId>,
    val name: String,
    val iconUrl: String?,
    val quantity: String = "",
    val owned: Boolean,
    val ownedTimestamp: Long?,
    val isAdditionalItem: Boolean,
    val categoryRef: String = "",
    val optional: Boolean = false,
)
