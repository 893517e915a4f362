package a_plugin

/**
 * Holds the shopping list store (removes additional items) and adds no behavior of its own.
 */
class RepositoryWrapper5(
    val repository : ShoppingListStore,
)
