/*
 * Reports whether the RecyclerView with id calendarDaysRecyclerView inside a given view is
 * scrolled to its start or to its end. Both checks find the list and return early when it or its
 * layout manager is missing or when Q() returns 0. When the edge child is at least as wide as the
 * list, both defer to canScrollVertically. Otherwise isAtStart also needs the first child to sit
 * exactly at the start edge, while isAtEnd compares positions only.
 */
package a_plugin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrorio.evromex.R

object CalendarScrollUtils {
    @JvmStatic
    fun isAtStart(view: View): Boolean {
        val recyclerView = view.findViewById<RecyclerView>(R.id.calendarDaysRecyclerView)
        // A missing list counts as not at the start, just as isAtEnd treats it as not at the end.
        if (recyclerView == null) return false

        val layoutManager = recyclerView.layoutManager
        // Unlike isAtEnd, which returns false in this case, a missing layout manager or a zero Q()
        // counts as being at the start.
        if (layoutManager == null || layoutManager.Q() == 0) return true

        val extraInset = if (recyclerView.childCount > 0) {
            val firstChild = recyclerView.getChildAt(0)
            // A child as wide as the list: rely on the list's own scroll state
            if (firstChild != null && firstChild.measuredWidth >= recyclerView.measuredWidth) {
                return !recyclerView.canScrollVertically(-1)
            }
            val child = recyclerView.getChildAt(0)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The offset is left minus marginStart minus the left decor inset minus paddingStart.
            // For example, left 24, margin 8, inset 0 and padding 16 give 0, which counts as flush
            // with the start.
            val top = child.left - params.marginStart
            var insetsLeft: Int
            try {
                // The decor insets are only reachable through a private field of the layout params
                val field = RecyclerView.LayoutParams::class.java.getDeclaredField("v").apply {
                    isAccessible = true
                }
                insetsLeft = (field.get(params) as Rect).left
            } catch (e: Exception) {
                AppLogger.e(e, "access insets failed")
                // If reflection fails, the inset counts as 0, so the offset then includes any
                // decoration width.
                insetsLeft = 0
            }
            top - insetsLeft - recyclerView.paddingStart
        } else {
            0
        }

        return when (layoutManager) {
            is LinearLayoutManager -> {
                val firstCompletelyVisibleItemPosition = layoutManager.e1(0, layoutManager.G(), true, false)
                // When e1 finds nothing, the position falls back to -1, which still passes the
                // check below.
                val firstVisibleItemPos = firstCompletelyVisibleItemPosition?.let { RecyclerView.LayoutManager.R(it) } ?: -1
                // Both conditions must hold: the first found position is 0 or none, and the first
                // child has no offset.
                firstVisibleItemPos < 1 && extraInset == 0
            }
            is StaggeredGridLayoutManager -> {
                val firstVisibleItemPositionsPerSpan = IntArray(layoutManager.T)

                for (i in 0 until layoutManager.T) {
                    val span = layoutManager.U[i]
                    val lastIdx = span.a.size - 1
                    // When span.f_2.a0_2 is true, the span's children in span.a are scanned from
                    // the last index down to 0; otherwise they are scanned upward.
                    val startIdx = if (span.f_2.a0_2) lastIdx else 0
                    val stopIdx = if (span.f_2.a0_2) -1 else span.a.size
                    firstVisibleItemPositionsPerSpan[i] = span.e(startIdx, stopIdx, true, true, false)
                }

                // Only the first span's result decides the answer; the other entries are computed
                // but not compared.
                firstVisibleItemPositionsPerSpan[0] < 1 && extraInset == 0
            }
            else -> false
        }
    }

    @JvmStatic
    fun isAtEnd(view: View): Boolean {
        val recyclerView = view.findViewById<RecyclerView>(R.id.calendarDaysRecyclerView)
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager == null || layoutManager.Q() == 0) return false

            // With no children, getChildAt(-1) yields null, so the list falls through to the
            // position check.
            val lastRecyclerViewChild = recyclerView.getChildAt(recyclerView.childCount - 1)
            val lastChildFillsWidth = lastRecyclerViewChild != null && lastRecyclerViewChild.measuredWidth >= recyclerView.measuredWidth
            return if (lastChildFillsWidth) {
                !recyclerView.canScrollVertically(1)
            } else {
                // This cast assumes a LinearLayoutManager; any other manager throws
                // ClassCastException here.
                val linearLayoutManager = layoutManager as LinearLayoutManager
                val lastVisibleItemPos = linearLayoutManager.e1(
                    linearLayoutManager.G() - 1,
                    -1,
                    true,
                    false
                )?.let { RecyclerView.LayoutManager.R(it) } ?: -1

                // The list is at the end only when the scan from the last child finds position Q()
                // - 1.
                lastVisibleItemPos == linearLayoutManager.Q() - 1
            }
        }
        return false
    }
}
