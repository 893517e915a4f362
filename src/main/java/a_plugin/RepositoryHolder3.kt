/*
 * Holds one ShoppingListStore, exposed read-only as repository.
 */
package a_plugin

class RepositoryHolder3(val repository: ShoppingListStore)
