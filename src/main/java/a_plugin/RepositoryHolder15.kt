/*
 * Holds one ShoppingListStore, exposed read-only as repository.
 */
package a_plugin

class RepositoryHolder15(
    val repository: ShoppingListStore
)
