/*
 * Callback bound to one AndroidViewHolder, with i fixing what it does: 0 detaches the holder from
 * an AndroidComposeView owner and clears its children, any other value stores the argument into
 * the holder's U.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import kotlin.jvm.internal.Lambda

class AndroidViewHolderCallback(val holder: AndroidViewHolder, val i: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(owner: Any?) {
        when(i){
            0 -> {
                ((owner as NodeOwner?) as? AndroidComposeView)?.let { view ->
                    val handler = view.androidViewsHandler
                    handler.removeViewInLayout(holder)
                    // The node removed here is the key of the reverse map, so both maps drop the
                    // pair together.
                    val layoutNode = handler.holderToLayoutNode.remove(holder)
                    handler.layoutNodeToHolder.remove(layoutNode)
                    holder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
                }
                // Runs even when owner is null or not an AndroidComposeView.
                holder.removeAllViewsInLayout()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                holder.U = owner as Function1<Any?, Unit>?
            }
        }
    }
}
