/*
 * Turns sideways drags at the edges of the layout's target view into head and foot pulls for
 * PlannerRefreshLayout. dispatchTouchEvent records the down point and locks into a pull once a
 * mostly horizontal move passes touch slop, going rightward at the start or leftward at the end.
 * After that, each move resizes or shifts the header or footer and shifts the target view. On up
 * or cancel it flags which side was pulled, and onRelease reads those flags to continue or finish
 * the refresh. Events that no pull consumes go to superDispatchTouchEvent.
 */
package a_plugin

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

internal class PlannerRefreshGestureHandler(
    private val refreshLayout: PlannerRefreshLayout
) : GestureDecorator {

    /**
     * Origin of the current gesture, moved to the lock point when a pull starts so the pull
     * distance is counted from there.
     */
    private var downX = 0f
    private var downY = 0f

    private var isHorizontalDragging = false
    private var isHeadPulling = false
    private var isFootPulling = false

    /**
     * Limits the synthetic ACTION_DOWN sent when a pull returns to zero to one per gesture; it is
     * cleared on each ACTION_DOWN.
     */
    private var isCancelSent = false
    /**
     * Latest ACTION_MOVE event, used as the template for the synthetic cancel and down events.
     */
    private var lastEvent: MotionEvent? = null

    override fun onDown(event: MotionEvent): Boolean = false

    /**
     * A fling whose x is at least touch slop ends the head refresh at once with the horizontal
     * velocity, when head refresh is enabled; an x at or below minus slop does the same for the
     * foot.
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, x: Float, y: Float, velocityX: Float, velocityY: Float) {
        val slop = refreshLayout.getTouchSlop()
        if (refreshLayout.isHeadRefreshEnabled && x >= slop) {
            refreshLayout.getAnimProcessor().endHeadRefreshImmediately(velocityX.toInt())
        }
        if (refreshLayout.isFootRefreshEnabled && x <= -slop) {
            refreshLayout.getAnimProcessor().endFootRefreshImmediately(velocityX.toInt())
        }
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {}
    override fun onSingleTapUp(event: MotionEvent): Boolean = false
    override fun onLongPress(event: MotionEvent) {}

    /**
     * dispatchTouchEvent sets the pulling flags on up or cancel after a horizontal pull. When
     * isAfterDrag is false, a side whose offset is within slop of its max width continues; for
     * example, with a max width of 120 and a slop of 8, an offset of 112 or more continues, and
     * anything less finishes with false. Both flags are cleared either way.
     */
    override fun onRelease(event: MotionEvent, isAfterDrag: Boolean) {
        val refreshLayout = this.refreshLayout

        if (!isAfterDrag) {
            if (isHeadPulling) {
                val processor = refreshLayout.getAnimProcessor()
                if (processor.computeHeaderOffset() >= refreshLayout.getMaxHeadWidth() - refreshLayout.getTouchSlop()) {
                    processor.continueHeadRefresh()
                } else {
                    processor.finishRefresh(false)
                }
            }

            if (isFootPulling) {
                val processor = refreshLayout.getAnimProcessor()
                if (processor.computeFooterOffset() >= refreshLayout.getMaxBottomWidth() - refreshLayout.getTouchSlop()) {
                    processor.continueFootRefresh()
                } else {
                    processor.finishLoadMore(false)
                }
            }
        }

        isHeadPulling = false
        isFootPulling = false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val refreshLayout = this.refreshLayout

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isCancelSent = false
                isHorizontalDragging = false
                downX = event.x
                downY = event.y

                if (!refreshLayout.isFinishRefreshPrepared) refreshLayout.setPrepareFinishRefresh(false)
                if (!refreshLayout.isFinishLoadMorePrepared) refreshLayout.setPrepareFinishLoadMore(false)

                // Down is always forwarded and consumed, so the rest of the gesture comes back
                // through here.
                refreshLayout.superDispatchTouchEvent(event)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                lastEvent = event
                var deltaX = event.x - downX
                val deltaY = event.y - downY

                // Detecção de Lock Horizontal (Edge Detection)
                if (!isHorizontalDragging && Math.abs(deltaY) <= Math.abs(deltaX) && Math.abs(deltaX) > refreshLayout.getTouchSlop()) {
                    // The pull picks the head (direction 0) when the drag goes rightward with the
                    // target at its start, or the foot (1) when it goes leftward with the target
                    // at its end. The origin then moves to the current point and
                    // superDispatchTouchEvent receives a synthetic ACTION_CANCEL. A sideways move
                    // that is not at an edge does not lock.
                    if (deltaX > 0 && CalendarScrollUtils.isAtStart(refreshLayout.getTargetView())) {
                        refreshLayout.dragDirection = 0
                        downX = event.x
                        downY = event.y
                        sendCancelEvent()
                        isHorizontalDragging = true
                        return true
                    } else if (deltaX < 0 && CalendarScrollUtils.isAtEnd(refreshLayout.getTargetView())) {
                        refreshLayout.dragDirection = 1
                        downX = event.x
                        downY = event.y
                        isHorizontalDragging = true
                        sendCancelEvent()
                        return true
                    }
                }

                if (isHorizontalDragging) {

                    // While either refresh flag is on, locked moves pass straight to the layout
                    // and no pull is drawn.
                    if (refreshLayout.isHeadRefreshEnabled || refreshLayout.isFootRefreshEnabled) {
                        return refreshLayout.superDispatchTouchEvent(event)
                    }

                    if (!refreshLayout.isHeadDragDisabled && refreshLayout.dragDirection == 0) {
                        // A move at or right of minus slop, with the target at its start, is
                        // withheld from the layout. Other moves are forwarded while the pull is
                        // still drawn.
                        if (deltaX >= -refreshLayout.getTouchSlop()
                            && CalendarScrollUtils.isAtStart(refreshLayout.getTargetView())
                        ) {
                        } else {
                            refreshLayout.superDispatchTouchEvent(event)
                        }

                        // Clamps the delta to 0..2*maxHeadWidth and eases it. With maxHeadWidth
                        // 100 and deltaX 100, the interpolator gets 0.5 and the offset is
                        // f(0.5)*50; any deltaX of 200 or more gives f(1)*100.
                        deltaX = Math.max(0f, Math.min(refreshLayout.getMaxHeadWidth() * 2f, deltaX))
                        val processor = refreshLayout.getAnimProcessor()
                        val interpolatedOffset = processor.interpolator.getInterpolation(deltaX / refreshLayout.getMaxHeadWidth() / 2) * deltaX / 2

                        if (refreshLayout.getHeaderView().visibility != View.VISIBLE) refreshLayout.getHeaderView().visibility = View.VISIBLE

                        // While a header refresh is pending, the header keeps its width and slides
                        // by offset minus width. Otherwise its width tracks the offset and
                        // listeners get the offset divided by headDivisor.
                        if (processor.headerPending) {
                            refreshLayout.getHeaderView().translationX = interpolatedOffset - refreshLayout.getHeaderView().layoutParams.width
                        } else {
                            refreshLayout.getHeaderView().translationX = 0f
                            refreshLayout.getHeaderView().layoutParams.width = Math.abs(interpolatedOffset).toInt()
                            refreshLayout.getHeaderView().requestLayout()
                            refreshLayout.notifyHeadPull(refreshLayout, interpolatedOffset / refreshLayout.headDivisor)
                        }
                        refreshLayout.getTargetView().translationX = interpolatedOffset

                    } else if (!refreshLayout.isFootDragDisabled && 1 == refreshLayout.dragDirection) {
                        if (deltaX <= refreshLayout.getTouchSlop() && CalendarScrollUtils.isAtEnd(refreshLayout.getTargetView())) {
                        } else {
                            refreshLayout.superDispatchTouchEvent(event)
                        }

                        // Mirrors the head case: the delta is clamped to -2*maxBottomWidth..0 and
                        // its size is eased the same way, then the footer and target move left by
                        // the offset.
                        deltaX = Math.min(0f, Math.max(-refreshLayout.getMaxBottomWidth() * 2f, deltaX))
                        val processor = refreshLayout.getAnimProcessor()
                        val actualOffset = Math.abs(deltaX)
                        val interpolatedOffset = processor.interpolator.getInterpolation(actualOffset / refreshLayout.getMaxBottomWidth() / 2) * actualOffset / 2

                        if (refreshLayout.getFooterView().visibility != View.VISIBLE) refreshLayout.getFooterView().visibility = View.VISIBLE

                        if (processor.footerPending) {
                            refreshLayout.getFooterView().translationX = refreshLayout.getFooterView().layoutParams.width - interpolatedOffset
                        } else {
                            refreshLayout.getFooterView().translationX = 0f
                            refreshLayout.getFooterView().layoutParams.width = Math.abs(interpolatedOffset).toInt()
                            refreshLayout.getFooterView().requestLayout()
                            // Foot listeners receive a negative pull value.
                            refreshLayout.notifyFootPull(refreshLayout, -interpolatedOffset / refreshLayout.footDivisor)
                        }
                        refreshLayout.getTargetView().translationX = -interpolatedOffset
                    }

                    // When the clamped delta is exactly zero, for example a head pull dragged back
                    // left of its lock point, a synthetic ACTION_DOWN copied from lastEvent is
                    // dispatched once. lastEvent is non-null here because every move stores it
                    // first.
                    if (0.0f == deltaX && !isCancelSent) {
                        isCancelSent = true
                        val lastEvent = this.lastEvent!!
                        val obtain = MotionEvent.obtain(lastEvent.downTime, lastEvent.eventTime, MotionEvent.ACTION_DOWN, lastEvent.x, lastEvent.y, lastEvent.metaState)
                        refreshLayout.superDispatchTouchEvent(obtain)
                        obtain.recycle()
                    }
                    return true
                }
            }

            // Ending a horizontal pull records its side for onRelease and consumes the event
            // without forwarding it. Other ups and cancels fall through to the layout.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isHorizontalDragging) {
                    if (refreshLayout.dragDirection == 0) {
                        isHeadPulling = true
                    } else if (1 == refreshLayout.dragDirection) {
                        isFootPulling = true
                    }
                    isHorizontalDragging = false
                    return true
                }
            }
        }

        // Moves that never locked, and every other action, reach the layout unchanged.
        return refreshLayout.superDispatchTouchEvent(event)
    }

    private fun sendCancelEvent() {
        val lastEvent = this.lastEvent ?: return
        // The cancel is timestamped one long-press timeout after lastEvent, reuses its down time
        // and position, and is recycled after dispatch.
        val buildTime = lastEvent.eventTime + ViewConfiguration.getLongPressTimeout()
        val event = MotionEvent.obtain(lastEvent.downTime, buildTime, MotionEvent.ACTION_CANCEL, lastEvent.x, lastEvent.y, lastEvent.metaState)
        refreshLayout.superDispatchTouchEvent(event)
        event.recycle()
    }
}
