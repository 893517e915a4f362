/*
 * Shows recipe hints in a recycler view and registers the section with the scroll spy. Each call
 * to setHints builds a fresh adapter around the given list.
 */
package com.evromex.android.recipe.presentation.hints

import hints.HintsAdapter

import scrollspy.ScrollSpyItem

import resources.IdResources
import resources.StringResources

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class HintsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScrollSpyItem {
    var onSpanClickAction: ((String) -> Unit)? = null
    override val scrollSpyName: String = context.getString(StringResources.hints_title)
    override val scrollSpyTrackingId: String = "hints"

    /**
     * An empty list leaves the current adapter in place, so earlier hints stay visible. The
     * adapter receives the click action's value at call time, so onSpanClickAction must be set
     * first.
     */
    fun setHints(items: List<Item<*>>) {
        if (items.isNotEmpty()) {
            findViewById<RecyclerView>(IdResources.hints_recycler_view).apply {
                adapter = HintsAdapter(items, onSpanClickAction)
            }
        }
    }
}
