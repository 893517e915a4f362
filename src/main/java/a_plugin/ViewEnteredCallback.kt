/*
 * Passes the four bounds as a Rect, plus the holder's view and index, to the tracker of the
 * holder's EnteredListenerImpl.
 */
package a_plugin

import android.graphics.Rect

class ViewEnteredCallback(
    val holder: EntryHolder,
    val index: Int,
) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        (holder.listener as EnteredListenerImpl).tracker.notifyViewEntered(
            holder.view,
            index,
            Rect(left, top, right, bottom),
        )
    }
}
