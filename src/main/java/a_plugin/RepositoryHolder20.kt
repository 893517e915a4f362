/*
 * Holds a ShoppingListStore reference and adds no behaviour of its own.
 */
package a_plugin

class RepositoryHolder20(val repository: ShoppingListStore)
