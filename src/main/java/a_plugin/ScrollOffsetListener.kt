/*
 * On each scroll change, ignores the reported coordinates and passes the RecyclerView's current
 * vertical scroll offset to ScrollUtils to adjust the app bar.
 */
package a_plugin

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

class ScrollOffsetListener(val appBarLayout: AppBarLayout, val recyclerView: RecyclerView) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val context = recyclerView.context
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        ScrollUtils.applyScrollOffset(appBarLayout, context, scrollOffset, null)
    }
}
