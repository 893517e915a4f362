package a_plugin


/*
 * The shopping list adapter's row types (BaseShoppingListAdapter, IngredientItem, ShoppingListHeaderItem),
 * written from their callers.
 */

/**
 * A row of the shopping list adapter: its layout is its view type, its id tells DiffCallback that two
 * rows are the same item. Each row gives one of each pair (IngredientItem its primaryItemId and
 * layoutResId, a header its resolvedTitle and layoutRes).
 */
interface ListItem {
    val primaryItemId: String get() = resolvedTitle
    val resolvedTitle: String get() = primaryItemId
    val layoutResId: Int get() = layoutRes
    val layoutRes: Int get() = layoutResId

    fun id(): String = primaryItemId

    fun layoutRes(): Int = layoutResId
}

/** A row under a recipe header: the header it belongs to and its place there. */
interface PresentationModel {
    val headerKey: String?
    val headerIndex: Int
}

/** An additional item renamed in place: the item and its new name. */
typealias ItemDeleteCallback = (IngredientItem, String) -> Unit
