/*
 * Shows a recipe's ingredients in a recycler view and registers the section with the scroll spy.
 * Each call to setIngredients installs a new adapter built from the list.
 */
package com.evromex.android.recipe.presentation.ingredients

import ingredients.IngredientsAdapter

import scrollspy.ScrollSpyItem

import resources.IdResources
import resources.StringResources

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class IngredientsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScrollSpyItem {
    var onSpanClickAction: ((String) -> Unit)? = null
    override val scrollSpyName: String = context.getString(StringResources.ingredients_title)
    override val scrollSpyTrackingId: String = "ingredients"
    /**
     * Looked up on first use and then cached. The first setIngredients call must come after the
     * child views exist.
     */
    private val ingredientsRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(IdResources.ingredients_recycler_view) }

    /**
     * Unlike the hints section, an empty list still replaces the adapter. The click action is
     * captured at call time, so set it beforehand.
     */
    fun setIngredients(items: List<Item<*>>) {
        ingredientsRecyclerView.adapter = IngredientsAdapter(items, onSpanClickAction)
    }

}
