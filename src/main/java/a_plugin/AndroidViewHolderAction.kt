/*
 * Callback whose classId picks the work: 0 forwards to the holder's layout node, and any other
 * value re-runs the holder's update while observing reads.
 */
package a_plugin

import androidx.compose.ui.viewinterop.AndroidViewHolder

class AndroidViewHolderAction(
    val classId: Int,
    val viewHolder: AndroidViewHolder,
) :
    () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> viewHolder.layoutNode.E()

            else -> {
                val viewHolder = viewHolder

                // Runs only when y is set, the holder is attached to a window and it is still the
                // direct parent of its view.
                if (viewHolder.y && viewHolder.isAttachedToWindow && viewHolder.view.parent == viewHolder) {
                    AndroidViewHolder.k(viewHolder).observer.observeReads(
                        viewHolder,
                        AndroidViewHolder.h0,
                        viewHolder.update,
                    )
                }
            }
        }
    }
}
