/*
 * Gesture decorator that forwards every callback to the wrapped decorator and adds a vertical
 * check on scroll. The scrolling flag is set in onUp from whether the refresh layout's target view
 * is at its end. onScroll reads that flag later.
 */
package a_plugin

import android.view.MotionEvent
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

internal class RefreshGestureListener(
    private val refreshLayout: PlannerRefreshLayout,
    private val decorator: GestureDecorator,
) : GestureDecorator {
    private var scrolling = false

    override fun onDown(event: MotionEvent): Boolean = decorator.onDown(event)

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        distanceX: Float,
        distanceY: Float,
        distanceX1: Float,
    ) {
        decorator.onFling(e1, e2, velocityX, distanceX, distanceY, distanceX1)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        decorator.onScroll(e1, e2, distanceX, distanceY)
        // A negative value means the finger moved up. For example, moving from y = 100 to y = 60
        // gives -40.
        val i = (e2.y - e1.y).toInt()
        // Returns early when an upward drag exceeds the touch slop while scrolling is true.
        if (i < -refreshLayout.getTouchSlop() && scrolling) {
            return
        }
        refreshLayout.getTouchSlop()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean = decorator.dispatchTouchEvent(event)

    override fun onShowPress(event: MotionEvent, distance: Boolean) {
        // The incoming flag is ignored, and false is always passed on.
        decorator.onShowPress(event, false)
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean = decorator.onSingleTapUp(event)

    override fun onUp(event: MotionEvent) {
        decorator.onUp(event)
        CalendarScrollUtils.isAtStart(refreshLayout.getTargetView())
        // The flag reflects the target view's end position at the moment of the most recent onUp.
        scrolling = CalendarScrollUtils.isAtEnd(refreshLayout.getTargetView())
    }

    companion object
}
