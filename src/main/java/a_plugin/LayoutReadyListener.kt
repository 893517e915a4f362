/*
 * Waits for the view's first layout with non-zero size, then hides it, adjusts the RecyclerView's
 * grid span and relays it out, and shows the view again 100 ms later.
 */
package a_plugin

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class LayoutReadyListener(
    val view: View,
    val recyclerView: RecyclerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Unregistering first makes this run only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.setVisible(false)
            GridSpanAdjuster.adjustGridSpan(recyclerView)
            view.requestLayout()
            recyclerView.i(GridItemDecoration())
            view.postDelayed({
                view.setVisible(true)
            }, 100)
        }
    }
}
