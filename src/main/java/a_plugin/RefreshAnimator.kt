/*
 * Drives the finish animations of a PlannerRefreshLayout. Finishing a refresh or a load-more
 * animates the header or footer offset down to zero, and slideLayoutOut moves a frame sideways by
 * one screen width. The lazily computed animationDuration sets the base timing. Four public flags
 * hold the header and footer pending and finishing states; the pending flags decide whether the
 * layout is told to prepare a finish.
 */
package a_plugin

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

internal class RefreshAnimator(val refreshLayout: PlannerRefreshLayout) {

    val interpolator = DecelerateInterpolator(8f)
    val animationDuration: Lazy<Any?> = lazy(LazyInitializer(this, 12))
    val headerUpdateListener = PlannerRefreshAnimatorListener2(this, 1)
    val footerUpdateListener = PlannerRefreshAnimatorListener2(this, 2)
    var headerPending = false
    var footerPending = false
    var headerFinishing = false
    var footerFinishing = false

    fun finishRefresh(forceAnimation: Boolean) {
        if (forceAnimation && headerPending) refreshLayout.setPrepareFinishRefresh(true)
        // Runs for 20% of the base duration, so 300 ms becomes 60 ms. When forced and a header
        // refresh is pending, the layout is told to prepare finishing first.
        animateValue(computeHeaderOffset(), 0, headerUpdateListener, RefreshFinishListener(this, forceAnimation, 1), ((animationDuration.value as Number).toLong() * 0.2.toDouble()).toLong())
    }

    fun finishLoadMore(forceAnimation: Boolean) {
        if (forceAnimation && footerPending) refreshLayout.setPrepareFinishLoadMore(true)
        animateValue(computeFooterOffset(), 0, PlannerRefreshAnimatorListener2(this, 0), RefreshFinishListener(this, forceAnimation, 0), ((animationDuration.value as Number).toLong() * 0.2.toDouble()).toLong())
    }

    /**
     * Gives the visible header extent as layout width plus X translation. For example, width 200
     * and translationX -50 give 150.
     */
    fun computeHeaderOffset() = refreshLayout.headerView.layoutParams.width.toFloat().let { (it + refreshLayout.headerView.translationX).toInt() }
    /**
     * The footer counterpart subtracts translationX instead. For example, width 200 and
     * translationX 50 give 150.
     */
    fun computeFooterOffset() = refreshLayout.footerView.layoutParams.width.toFloat().let { (it - refreshLayout.footerView.translationX).toInt() }

    fun slideLayoutOut(layout: FrameLayout, layoutShiftDirection: Int) {
        // Screen width times the direction, so -1 moves the layout one full screen to the left and
        // 1 moves it one screen to the right.
        val translation = (AndroidApiCompat.getScreenWidth(refreshLayout.context) * layoutShiftDirection).toFloat()
        // X goes from 0 relative to self to the absolute translation, while Y stays at 0 relative
        // to self.
        val animation = TranslateAnimation(1, 0f, 0, translation, 1, 0f, 1, 0f)
        animation.duration = (animationDuration.value as Number).toLong()
        animation.setAnimationListener(SlideOutListener(layout, this, animation))
        layout.startAnimation(animation)
    }

    companion object {
        fun animateValue(
            valueFrom: Int,
            valueTo: Int,
            animatorUpdateListener: ValueAnimator.AnimatorUpdateListener,
            animatorListenerAdapter: AnimatorListenerAdapter,
            duration: Long,
        ) {
            // Each call creates and starts a new animator. It uses a default
            // DecelerateInterpolator, not the interpolator field.
            val animator = ValueAnimator.ofInt(valueFrom, valueTo)
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(animatorUpdateListener)
            animator.addListener(animatorListenerAdapter)
            animator.duration = duration
            animator.start()
        }
    }
}
