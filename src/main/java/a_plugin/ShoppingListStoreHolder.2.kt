package a_plugin

/**
 * Wraps a single ShoppingListStore so it can be passed as one value.
 */
class ShoppingListStoreHolder(val repository: ShoppingListStore)
