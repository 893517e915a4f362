/*
 * Spaces the items of a RecyclerView grid whose first item may be a header. A header at position 0
 * gets no offsets. Every other item gets half the small margin on each side, a list margin on top
 * in the first row, and a larger bottom margin in the last row.
 */
package a_plugin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.evromex.R

class GridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val itemSpace = parent.context.resources.getDimension(R.dimen.margin_small).toInt()
        // Top margin of the first row
        val firstItemMarginTop: Int =
            parent.context.resources.getDimension(R.dimen.margin_list_normal).toInt()
        // Bottom margin of the last row
        val lastItemMarginTop = parent.context.resources.getDimension(R.dimen.margin_list_bottom)
            .toInt()

        if (position == 0 && hasHeaderItem(parent)) {
            outRect.setEmpty()
        } else {
            outRect.left = itemSpace / 2
            outRect.right = outRect.left
            // With a header at position 0, grid items start at 1, so the first row covers
            // positions 1 to spanCount inclusive.
            val posCheck = if (hasHeaderItem(parent)) position <= spanCount else position < spanCount
            if (posCheck) {
                outRect.top = firstItemMarginTop
            }
            val adapterItemCount = parent.adapter!!.itemCount.toDouble() - (if (hasHeaderItem(parent)) 1 else 0)
            // Example without a header: 7 items and spanCount 3 give ceil(7/3)=3 rows, so the last
            // row starts at (3-1)*3=6. A header shifts every position up by one, hence the strict
            // comparison below.
            val lastRowItemPosition = (Math.ceil(adapterItemCount / spanCount) - 1) * spanCount
            val bottomCheck = if (hasHeaderItem(parent)) position > lastRowItemPosition else position >= lastRowItemPosition
            outRect.bottom = if (bottomCheck) lastItemMarginTop else itemSpace
        }
    }

    companion object {
        @JvmStatic
        fun hasHeaderItem(view: RecyclerView) =
            view.adapter!!.getItemViewType(0) == R.layout.download_switch_item || view.adapter!!.getItemViewType(0) == R.layout.recently_viewed_header_item
    }
}
