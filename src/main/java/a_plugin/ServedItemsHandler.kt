package a_plugin

import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.garrorio.evromex.R

/**
 * caseId picks the branch: 0 treats input as served items, any other value treats it as a
 * Throwable.
 */
class ServedItemsHandler(val owner: ServedPresenter, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val w = input as EvromexServedItemsWrapper
                val servedItems = owner.mapper.buildPages(w)
                val caseView = owner.servedView
                // Throws ClassCastException unless servedView is a EvromexServedActivity.
                caseView as EvromexServedActivity
                // The pages reload each time the screen starts: the same pages keep the pager, its tabs and their
                // progress bars (new tabs would show empty bars, and the countdown would run on the old one).
                if (caseView.pagerAdapter.items == servedItems) return Unit
                caseView.pagerAdapter.items = servedItems
                caseView.pagerAdapter.notifyDataSetChanged()
                val pager = caseView.binding.viewPager
                // Selected before the next layout, which would select the first page and lose a restored index.
                pager.setCurrentItem(caseView.currentPageIndex, false)
                // Posted so the pager work runs on a later message, after the items are set: the
                // pager shows the current (restored) page, and selecting it runs the page change
                // listener.
                pager.post {
                    pager.setCurrentItem(caseView.currentPageIndex, false)
                }
            }
            else -> {
                val e = input as Throwable
                AppLogger.error("save bitmap failed", throwable = e)
                owner.servedView.showError(R.string.tmde_mobile_error_default_title)
            }
        }
        return Unit
    }
}
