/*
 * Shopping-list row for one ingredient that may be backed by several local ids; optional items
 * default to sort order 1, required ones to 0.
 */
package a_plugin

import com.garrorio.evromex.R

class IngredientItem(
    val ingredientItemIds: List<IngredientLocalId>,
    val ingredientName: String,
    val description: String?,
    val amount: String? = "",
    var checked: Boolean,
    var timestamp: Long?,
    val optional: Boolean,
    val categoryRef: String = "",
    val sortOrder: Int = if (optional) 1 else 0,
    val highlighted: Boolean = false
) : ListItem {
    /**
     * Throws NoSuchElementException if ingredientItemIds is empty.
     */
    override val primaryItemId: String = ingredientItemIds.first().ingredientId
    override val layoutResId: Int = R.layout.shopping_list_item_content

    companion object
}
