/*
 * Provides a horizontal, vertically centred tab header that inflates its own title text and badge
 * views into itself and can switch the title between the accent and primary colours.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.ShoppingListTabTitleBinding
import a_plugin.ViewBindingUtils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView

import com.garrorio.evromex.R

class ShoppingListTabTitle(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ShoppingListTabTitleBinding

    init {
        // Passing this as root attaches the inflated children directly to this LinearLayout, which
        // the lookups below then search.
        LayoutInflater.from(context).inflate(R.layout.shopping_list_tab_title, this)
        // A missing child throws NullPointerException naming its resource ID, so construction
        // fails rather than leaving a half-built binding.
        val tabAmountBadgeComposeView: ComposeView =
                ViewBindingUtils.findChildViewById(this, R.id.tabAmountBadgeComposeView)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + resources.getResourceName(R.id.tabAmountBadgeComposeView)
                        )
        val tabTitleTextView: TextView =
                ViewBindingUtils.findChildViewById(this, R.id.tabTitleTextView)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + resources.getResourceName(R.id.tabTitleTextView)
                        )
        binding = ShoppingListTabTitleBinding(this, tabAmountBadgeComposeView, tabTitleTextView, 0)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateTitleColor(isAccent: Boolean) {
        // For example, updateTitleColor(true) resolves R.color.contentAccent through the context,
        // while false resolves R.color.contentPrimary.
        val color = if (isAccent) R.color.contentAccent else R.color.contentPrimary
        binding.tabTitleTextView.setTextColor(context.getColor(color))
    }
}
