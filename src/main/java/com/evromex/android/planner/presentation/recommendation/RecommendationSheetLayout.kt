/*
 * A horizontally scrolling sheet of recommended recipes with a cancel button, which passes item,
 * menu, show-more and cancel clicks on to optional function properties. Items reach the one
 * adapter the view owns through setItems. onFinishInflate attaches that adapter and a divider
 * decoration to the inflated list, and it wires the adapter's and the button's click callbacks to
 * private handlers. Each handler reads its property at click time, so a listener set after
 * inflation still takes effect, and an unset listener makes the click do nothing.
 */
package com.evromex.android.planner.presentation.recommendation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrorio.uicomponents.android.GarrorioButton

import plannerlist.RecommendationAdapter
import plannerresources.Dimens
import plannerresources.Drawables
import plannerresources.Ids

class RecommendationSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onRecipeItemClickListener: ((String, String) -> Unit)? = null

    var onRecipeItemMenuButtonClickListener: ((String, String) -> Unit)? = null

    var onShowMoreItemClickListener: (() -> Unit)? = null

    var onCancelButtonClickListener: (() -> Unit)? = null

    private val adapter = RecommendationAdapter()
    /**
     * Builds a new decorator on every read. This is why onFinishInflate reads it once into a
     * local: the instance that gets the drawable must be the same one added to the list.
     */
    private val itemDecorator: DividerItemDecoration
        get() {
            return RecipeItemDecorator(context)
        }

    private inner class RecipeItemDecorator(
        context: Context
    ) : DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL) {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Clearing first stops a reused rect from carrying earlier offsets. The base class
            // then fills in the divider offset, which lands on the right side for horizontal
            // orientation.
            outRect.setEmpty()
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.k0(view)
            // Extra spacing before the first and after the last item
            when {
                // The first item only gains left spacing and keeps its right divider offset. In a
                // one-item list this branch wins, so that item gets no right edge spacing. toInt
                // truncates the dimension, so 16.75 px becomes 16.
                position == 0 -> outRect.set(
                    resources.getDimension(Dimens.recommendationListEdgeSpacing).toInt(),
                    outRect.top,
                    outRect.right,
                    outRect.bottom
                )
                // For the last item, the edge spacing replaces the divider offset on the right.
                // With no adapter, the null count never equals the position, so the rect stays as
                // the base class left it.
                position == parent.adapter?.itemCount?.minus(1) -> outRect.set(
                    outRect.left,
                    outRect.top,
                    resources.getDimension(Dimens.recommendationListEdgeSpacing).toInt(),
                    outRect.bottom
                )
            }
        }
    }

    /**
     * Hands the list to the view's single adapter, the same instance that onFinishInflate attaches
     * to the list.
     */
    fun setItems(items: List<ViewTyped>) {
        adapter.submitItems(items)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(Ids.recommendedRecipesRecyclerView).apply {
            (layoutManager as LinearLayoutManager).Z2(LinearLayoutManager.HORIZONTAL)
            adapter = this@RecommendationSheetLayout.adapter
            val itemDecorator = itemDecorator
            j(itemDecorator)
            // The non-null assertion throws if the divider drawable cannot be loaded.
            itemDecorator.setDrawable(
                ContextCompat.getDrawable(
                    this@RecommendationSheetLayout.context,
                    Drawables.recommendationDivider
                )!!
            )
        }
        // The adapter callbacks go through private handlers rather than capturing the current
        // property values, so later assignments to the listener properties are honoured.
        adapter.setOnRecipeItemClickListener { recipeId, recipeTitle ->
            onRecipeItemClick(recipeId, recipeTitle)
        }
        adapter.setOnRecipeItemMenuButtonClickListener { recipeId, recipeTitle ->
            onRecipeItemMenuButtonClick(recipeId, recipeTitle)
        }
        adapter.setOnShowMoreItemClickListener { onShowMoreItemClick() }
        findViewById<GarrorioButton>(Ids.cancelButton).setOnClickListener {
            onCancelButtonClick(it)
        }
    }

    private fun onRecipeItemClick(recipeId: String, recipeTitle: String) {
        onRecipeItemClickListener?.also {
            it(recipeId, recipeTitle)
        }
    }

    private fun onRecipeItemMenuButtonClick(recipeId: String, recipeTitle: String) {
        onRecipeItemMenuButtonClickListener?.also {
            it(recipeId, recipeTitle)
        }
    }

    private fun onShowMoreItemClick() {
        onShowMoreItemClickListener?.also {
            it()
        }
    }

    private fun onCancelButtonClick(view: View) {
        onCancelButtonClickListener?.also {
            it()
        }
    }
}
