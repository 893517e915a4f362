/*
 * Animates RecyclerView items in the planner refresh layout. Added items slide in from one screen
 * width away and removed items slide out by one screen width, with the side chosen by whether the
 * layout's animation processor is reversed. Changes are reported finished at once, and moves start
 * no animation. Add and remove hand the holder and this animator to a listener on each animation,
 * and that listener handles the end of those items.
 */
package a_plugin

import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout
import com.garrorio.evromex.R

class PlannerLoadMoreItemAnimator(val refreshLayout: PlannerRefreshLayout) : SimpleItemAnimator() {
    /**
     * Full display width in pixels, so a sliding item starts or ends entirely off screen.
     */
    val slideDistance: Float = refreshLayout.context.resources.displayMetrics.widthPixels.toFloat()

    init {
        refreshLayout.context.resources
            .getDimension(R.dimen.calendar_load_more_view_width)
    }

    override fun isRunning(): Boolean {
        return false
    }

    override fun runPendingAnimations() {}

    override fun endAnimations() {}

    override fun endAnimation(item: RecyclerView.ViewHolder) {}

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // When reversed, the item starts one width to the left and slides to its place; otherwise
        // it comes from the right.
        val anim: Animation = if (refreshLayout.getAnimProcessor().isReversed) {
            TranslateAnimation(
                Animation.ABSOLUTE, -slideDistance,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
        } else {
            TranslateAnimation(
                Animation.ABSOLUTE, slideDistance,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
        }
        val duration =
            holder.itemView.context
                .resources.getInteger(R.integer.calendar_animation_duration_ms).toLong()
        // The first fifth of the configured duration is a delay and the slide takes the rest; for
        // example, 500 ms gives a 100 ms offset and a 400 ms slide.
        anim.startOffset = (duration * 0.2f).toLong()
        anim.duration = duration - anim.startOffset
        anim.setAnimationListener(SlideInAnimationListener(this, holder))
        holder.itemView.startAnimation(anim)
        // False tells RecyclerView not to call runPendingAnimations for this item, because its
        // animation has already started.
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        // When both holders are the same, it is finished only once.
        if (oldHolder == newHolder) {
            dispatchAnimationFinished(oldHolder)
            return false
        }
        dispatchAnimationFinished(oldHolder)
        dispatchAnimationFinished(newHolder)
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Removed items leave on the side opposite to where added items enter: right when
        // reversed, left otherwise. The slide uses the full configured duration with deceleration.
        val anim: Animation = if (refreshLayout.getAnimProcessor().isReversed) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, slideDistance,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
        } else {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, -slideDistance,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
        }
        anim.duration =
            holder.itemView.context
                .resources.getInteger(R.integer.calendar_animation_duration_ms).toLong()
        anim.setAnimationListener(SlideOutAnimationListener(this, holder))
        anim.interpolator = DecelerateInterpolator()
        holder.itemView.startAnimation(anim)
        return false
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): Boolean {
        return false
    }
}
