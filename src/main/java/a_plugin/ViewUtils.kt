/*
 * Returns the owner View of a focus target's layout node; an unattached node fails through
 * failNodeState.
 */
package a_plugin

import android.view.View

fun FocusTargetHolder.getAndroidView(): View {
    if (!node.isAttached) failNodeState("Cannot get View because the Modifier node is not currently attached.")
    return requireOwner(requireLayoutNode(this)) as View
}
