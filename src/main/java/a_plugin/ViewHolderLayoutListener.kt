/*
 * Placement callback that ignores its argument and runs ViewHolderLayouts.onLayout for the held
 * view holder and layout node on each invocation.
 */
package a_plugin

import androidx.compose.ui.viewinterop.AndroidViewHolder

class ViewHolderLayoutListener(
    val holder: AndroidViewHolder,
    val layoutNode: androidx.compose.ui.node.f
) : Function1<androidx.compose.ui.layout.v.a, Unit> {
    
    override fun invoke(placementScope: androidx.compose.ui.layout.v.a) {
        ViewHolderLayouts.onLayout(holder, layoutNode)
    }
    
}
