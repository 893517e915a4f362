/*
 * Header rows for the shopping list, all sharing one layout, each with a title taken from a
 * resource id or from text.
 */
package a_plugin

import com.garrorio.evromex.R

sealed class ShoppingListHeaderItem(
        val titleRes: Int? = null,
        val title: String? = null
) : ListItem {

    /**
     * A non-null titleRes takes priority and is converted with toString. If both titleRes and
     * title are null, title!! throws.
     */
    override val resolvedTitle: String = titleRes?.toString() ?: title!!

    override val layoutRes = R.layout.shopping_list_item_header

    data class Category(val categoryTitle: String) : ShoppingListHeaderItem(title = categoryTitle)
}
