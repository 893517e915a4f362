package a_plugin

/**
 * The kind of a recipe in the cooking history, as the server names it (recipe.type); stored by
 * name in CookingHistoryDb.type. A type the app does not know is UNKNOWN.
 */
enum class RecipeType3 {
    GARRORIO,
    CUSTOMER,
    UNKNOWN,
}
