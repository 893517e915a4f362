/*
 * Chooses a view holder by layout id: header rows get TitleViewHolder, divider rows get
 * PlaceholderViewHolder, and every other layout gets ItemViewHolder.
 */
package a_plugin

import android.view.View

import com.garrorio.evromex.R

class ShoppingListAdapter() : BaseShoppingListAdapter() {
    override fun createViewHolder(view: View, viewTyp: Int): BaseViewHolder =
        when (viewTyp) {
            R.layout.shopping_list_item_header -> TitleViewHolder(view)
            R.layout.shopping_list_item_divider -> PlaceholderViewHolder(view)
            else -> ItemViewHolder(view)
        }
}
