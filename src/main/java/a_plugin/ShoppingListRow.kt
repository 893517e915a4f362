package a_plugin

/** A row of the shopping list that is no item: a divider or a section title. */
abstract class ShoppingListRow
