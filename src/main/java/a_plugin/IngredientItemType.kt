package a_plugin

/** A row of the ingredient list: a group's title (CATEGORY) or an ingredient (ITEM). */
enum class IngredientItemType { CATEGORY, ITEM }
