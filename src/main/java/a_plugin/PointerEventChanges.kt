/*
 * Bundles pointer changes, an event type and an optional MotionEvent; an empty change list throws.
 */
package a_plugin

import android.view.MotionEvent

class PointerEventChanges(
    @JvmField val changes: List<*>,
    @JvmField val type: Int,
    @JvmField val motionEvent: MotionEvent?,
) {
    init {
        require(changes.isNotEmpty()) { "changes cannot be empty" }
    }
}
