/*
 * Sets a grid RecyclerView's span count from the device type and the view's measured width. It
 * installs a span lookup built from the same count on the grid's layout manager.
 */
package a_plugin

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evromex.android.myrecipes.presentation.`RecyclerViewGridSpanExtensionsKt$adjustGridSpan$1`
import com.garrorio.evromex.R

abstract class GridSpanAdjuster {

    companion object {
        @JvmStatic
        fun adjustGridSpan(gridRecyclerView: RecyclerView) {
            val context = gridRecyclerView.context
            // On tablets the count is max(floor(measuredWidth / card width), configured count).
            // Width 1200 with 300-wide cards and a configured 2 gives 4, while a view not yet
            // measured (width 0) falls back to 2. Other devices use the configured count.
            val max = if (AppHelpers2.isTablet(context)) Math.max(Math.floor((gridRecyclerView.measuredWidth / gridRecyclerView.resources.getDimension(R.dimen.cardview_layout_width)).toDouble()).toInt(), gridRecyclerView.resources.getInteger(R.integer.collection_span_count)) else gridRecyclerView.resources.getInteger(R.integer.collection_span_count)
            // Throws ClassCastException if the layout manager is not a GridLayoutManager.
            val gridLayoutManager = gridRecyclerView.layoutManager as GridLayoutManager
            gridLayoutManager.o0 = `RecyclerViewGridSpanExtensionsKt$adjustGridSpan$1`(gridRecyclerView, max)
            gridLayoutManager.H1(max)
        }
    }
}
