/*
 * Ends a refresh-layout animation for the footer (modes 0 and 1) or for the header (mode 2 and any
 * mode above 2). Modes 0 and 2 clear the finishing flag and hide the indicator. The other modes
 * show the view and its indicator and, only while the pending flag is unset, set that flag and
 * start a load-more or a refresh on the layout.
 */
package a_plugin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Animator listener for the planner refresh layout. Modes 0 and 2 finish hiding the footer and
 * header indicators; modes 1 and 3 show them and start loading more or refreshing once.
 */
class PlannerRefreshAnimatorListener(private val host: RefreshAnimator, private val mode: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                host.footerFinishing = false
                host.refreshLayout.setLoadingVisible(false)
            }
            2 -> {
                host.headerFinishing = false
                host.refreshLayout.setRefreshVisible(false)
            }
            1 -> {
                host.refreshLayout.footerView.visibility = View.VISIBLE
                val refreshLayout = host.refreshLayout
                refreshLayout.setLoadingVisible(true)
                // The pending flag is never reset here, so repeated animation ends start at most
                // one load-more until other code clears it.
                if (!host.footerPending) {
                    val refreshLayout2 = host.refreshLayout
                    refreshLayout2.setLoadingMore(true)
                    host.footerPending = true
                    refreshLayout2.onLoadMore(refreshLayout2)
                }
            }
            else -> {
                host.refreshLayout.headerView.visibility = View.VISIBLE
                val refreshLayout = host.refreshLayout
                refreshLayout.setRefreshVisible(true)
                // The same one-time guard applies to refreshes, using headerPending.
                if (!host.headerPending) {
                    val refreshLayout2 = host.refreshLayout
                    refreshLayout2.setRefreshing(true)
                    host.headerPending = true
                    refreshLayout2.onRefresh(refreshLayout2)
                }
            }
        }
    }
}
