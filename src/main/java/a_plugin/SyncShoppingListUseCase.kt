/*
 * Holds the ShoppingListStore given at construction and has no behaviour of its own.
 */
package a_plugin

class SyncShoppingListUseCase(
  val repository: ShoppingListStore
)
