package a_plugin

/** The shopping list the recipe actions add to: the list kept in Realm. */
class ShoppingListRepository(val localDataSource: ShoppingListLocalDataSource)
