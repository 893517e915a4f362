package a_plugin

/** The shopping list: its recipes with their ingredients, and the additional items. */
data class ShoppingList(
    val recipes: List<Recipe>,
    val additionalItems: List<AdditionalItem>,
)
