/*
 * Resets and restyles the hosting EvromexServedActivity whenever ViewPager2 selects a new page. It
 * writes the activity's timer and index state and recolors the share button and progress bars from
 * the page's highlight color. The countdown starts only when the activity is at least resumed.
 */
package com.evromex.android.foundation.presentation.served

import a_plugin.ButtonType

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    val activity: EvromexServedActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.elapsedMillis = 0L
        activity.currentPageIndex = position
        val page = activity.pagerAdapter.items[position]

        val colorStateList = ColorStateList.valueOf(Color.parseColor(page.commonData.highlightColor))
        activity.binding.shareButton.apply {
            isVisible = page.buttonType == ButtonType.FAB
            backgroundTintList = colorStateList
        }

        activity.progressBars.forEachIndexed { i, progressBar ->
            progressBar?.apply {
                progressTintList = colorStateList
                // Bars before the selected page are shown full and the rest empty; for example,
                // selecting position 2 fills bars 0 and 1.
                progress = if (i < position) {
                    max
                } else {
                    0
                }
            }
        }

        activity.pagerAdapter.apply {
            onAllLoaded = {
                activity.onPageLoaded(page)
            }
        }

        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            activity.startProgressCountdown(page.commonData.duration)
        }
        activity.currentPageHolder?.startAnimation()
        // Only MENU pages are marked as loading before the options menu is rebuilt.
        activity.isPageLoading = page.buttonType == ButtonType.MENU
        activity.invalidateOptionsMenu()

        activity.getPresenter().trackEvent(page, position, "served_card")
    }
}
