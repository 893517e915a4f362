/*
 * One update listener with three roles chosen by mode. Mode 0 forwards to owner's footer listener,
 * mode 1 drives the header, and any other mode drives the footer. The animated value must be an
 * Int, since horizontalOffset casts it. While the matching pending flag is false, the side view's
 * width follows the offset and its progress is offset / max width. The target view always shifts
 * by the offset: to the right for the header, to the left for the footer.
 */
package a_plugin

import android.animation.ValueAnimator
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

class PlannerRefreshAnimatorListener2(
    val owner: RefreshAnimator,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> owner.footerUpdateListener.onAnimationUpdate(animation)
            1 -> animation.horizontalOffset().let { offset ->
                owner.refreshLayout.run {
                    // Example: offset 60 with headerMaxWidth 120 gives progress 0.5, because the
                    // offset is converted to float first. While headerPending is true, only
                    // targetView moves, to 60.
                    if (owner.headerPending.not()) {
                        headerView.layoutParams.width = offset
                        headerView.requestLayout()
                        headerView.translationX = 0.0f
                        updateHeaderProgress(this, offset.toFloat() / headerMaxWidth)
                    }
                    targetView.translationX = offset.toFloat() * 1
                }
            }

            else -> animation.horizontalOffset().let { offset ->
                owner.refreshLayout.run {
                    if (owner.footerPending.not()) {
                        footerView.layoutParams.width = offset
                        footerView.requestLayout()
                        footerView.translationX = 0.0f
                        updateFooterProgress(this, offset.toFloat() / footerMaxWidth)
                    }
                    // The footer shifts the content the other way: offset 60 puts targetView at
                    // -60.
                    targetView.translationX = offset.toFloat() * -1
                }
            }
        }
    }

    /**
     * Throws ClassCastException if the animator's value is not an Int.
     */
    private fun ValueAnimator.horizontalOffset() = animatedValue as Int
}
