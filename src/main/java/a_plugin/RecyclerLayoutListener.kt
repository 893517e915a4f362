/*
 * One-shot global layout listener that waits until the view has a non-zero width and height. It
 * then unregisters itself, passes false to setVisibleOrGone, adjusts the recycler's grid span and
 * passes the recycler a new GridItemDecoration. Finally it posts a DelayedViewTask 100 ms later.
 */
package a_plugin

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class RecyclerLayoutListener(val view: View, val recyclerView: RecyclerView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing itself first keeps later layout passes from repeating this setup.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            view.setVisibleOrGone(false)

            GridSpanAdjuster.adjustGridSpan(recyclerView)

            view.requestLayout()
            recyclerView.i(GridItemDecoration())

            view.postDelayed(
                DelayedViewTask(view),
                100,
            )
        }
    }
}
