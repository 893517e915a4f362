/*
 * Wraps a ShoppingListStore so Java callers read it as a plain field.
 */
package a_plugin

class ShoppingListStoreHolder(@JvmField val repository: ShoppingListStore)
