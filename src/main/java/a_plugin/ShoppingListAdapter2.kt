/*
 * Shopping list adapter that picks a view holder by layout resource id and renders recipe header
 * rows with Compose.
 */
package a_plugin

import android.view.View

import androidx.compose.ui.platform.ComposeView

import com.garrorio.evromex.R

class ShoppingListAdapter2 : BaseShoppingListAdapter() {
    @JvmField
    var primaryDelegate: ShoppingListCallback? = null

    @JvmField
    var secondaryDelegate: ShoppingListCallback? = null

    override fun createViewHolder(view: View, viewType: Int): BaseShoppingListAdapter.BaseViewHolder {
        // View types are layout ids, and any id not listed here gets an ItemViewHolder.
        return when (viewType) {
            R.layout.shopping_list_item_recipe_header -> RecipeHeaderViewHolder(view)
            R.layout.shopping_list_item_header -> BaseShoppingListAdapter.TitleViewHolder(view)
            R.layout.shopping_list_item_divider -> BaseShoppingListAdapter.PlaceholderViewHolder(view)
            else -> ItemViewHolder(view)
        }
    }

    inner class RecipeHeaderViewHolder(itemView: View) : BaseShoppingListAdapter.BaseViewHolder(itemView) {
        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        @JvmField
        val composeView = itemView.findViewById<ComposeView>(R.id.composeView)

        override fun bind(item: ListItem) {
            val headerItem = item as HeaderItem
            val content = SwitchComposableBody(18, headerItem, this@ShoppingListAdapter2)
            // Each bind replaces the ComposeView's content with a fresh lambda for the new
            // HeaderItem. An item that is not a HeaderItem throws at the cast.
            ComposeViewExtensions.setAppContent(composeView, ComposableLambda2(1651825288, true, content))
        }
    }
}

/** The name the by-recipe fragment gives this adapter. */
typealias RecipeShoppingListAdapter = ShoppingListAdapter2
