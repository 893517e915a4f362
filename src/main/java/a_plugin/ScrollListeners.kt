package a_plugin

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/** Lifts [toolbarLayout] while [listView] is scrolled away from its top. */
fun bindScrollListeners(toolbarLayout: AppBarLayout, listView: RecyclerView) {
    toolbarLayout.isLiftOnScroll = true
    toolbarLayout.liftOnScrollTargetViewId = listView.id
}
