/*
 * Function object that casts its argument to MotionEvent, passes it to owner.onTouchEvent and
 * returns Unit. Both kind branches do the same thing.
 */
package a_plugin

import android.view.MotionEvent

/** Forwards touch events to the onTouchEvent handler of [owner]. */
class TouchEventForwarder(private val owner: TouchHandlerHolder, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                owner.onTouchEvent(p1 as MotionEvent)
                Unit
            }
            else -> {
                owner.onTouchEvent(p1 as MotionEvent)
                Unit
            }
        }
}
