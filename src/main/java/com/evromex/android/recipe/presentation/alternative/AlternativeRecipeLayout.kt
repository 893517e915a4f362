/*
 * Shows alternative recipes as a horizontal, snapping list and registers the section with the
 * scroll spy under a fixed title and tracking id. Data enters through setItems and goes straight
 * to one adapter. Taps come back from that adapter and are forwarded to the two public listener
 * properties. The list is wired in onFinishInflate, so the view must come from XML whose children
 * include the recycler view.
 */
package com.evromex.android.recipe.presentation.alternative

import scrollspy.ScrollSpyItem

import resources.IdResources
import resources.StringResources

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import alternativerecipes.RecipeAlternativesAdapter
import alternativerecipes.RecipeSnapHelper

class AlternativeRecipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScrollSpyItem {
    /**
     * Read only when a tap happens, so it can be assigned before or after inflation. While it is
     * null, taps are ignored.
     */
    var onItemClickListener: ((alternativeId: String, alternativeTitle: String) -> Unit)? = null
    var onItemMenuButtonClickListener: ((alternativeId: String, alternativeTitle: String) -> Unit)? =
        null
    /**
     * Created along with the view, so setItems can be called before onFinishInflate has attached
     * this adapter to the list.
     */
    private val adapter = RecipeAlternativesAdapter()
    override val scrollSpyName: String = context.getString(StringResources.recipe_alternative_title)
    override val scrollSpyTrackingId: String = "alternative_recipes"

    fun setItems(items: List<Item<*>>) {
        adapter.setItems(items)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cast below needs the layout manager declared in XML to be a LinearLayoutManager. If
        // none or another type is set, it throws.
        findViewById<RecyclerView>(IdResources.alternative_recipes_recycler_view).apply {
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            RecipeSnapHelper().attachToRecyclerView(this)
            adapter = this@AlternativeRecipeLayout.adapter
        }

        // The lambdas look up the listener on each tap, so replacing it later still takes effect.
        adapter.setOnItemClickListener { id, title -> onItemClickListener?.invoke(id, title) }
        adapter.setOnItemMenuButtonClickListener { id, title -> onItemMenuButtonClickListener?.invoke(id, title) }
    }
}
