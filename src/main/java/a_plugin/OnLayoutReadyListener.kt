/*
 * Waits for the first global layout in which the view has a nonzero width and height. It then
 * detaches itself so it runs only once. After that it adjusts the RecyclerView's grid span and
 * requests a new layout.
 */
package a_plugin

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class OnLayoutReadyListener(
    @JvmField val view: View,
    @JvmField val recyclerView: RecyclerView?
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            GridSpanAdjuster.adjustGridSpan(recyclerView!!)
            view.requestLayout()
        }
    }
}
