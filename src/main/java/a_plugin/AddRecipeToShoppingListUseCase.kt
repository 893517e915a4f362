package a_plugin

/** Adds a recipe to the shopping list through the repository it holds. */
class AddRecipeToShoppingListUseCase(val repository: ShoppingListStore)
