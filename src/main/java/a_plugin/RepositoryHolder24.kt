/*
 * Wraps a ShoppingListRepository in a private field and adds no members.
 */
package a_plugin

class RepositoryHolder24(private val repository: ShoppingListRepository)
