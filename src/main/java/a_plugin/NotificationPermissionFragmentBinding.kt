/*
 * Holds the permission sheet's views, each found once from an inflated root, so the fragment reads
 * typed fields instead of looking up ids.
 */
package a_plugin

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

/** The views of notification_permission_fragment that NotificationPermissionFragment reads. */
class NotificationPermissionFragmentBinding(
    val root: View,
    val parentScrollContainer: ScrollView,
    val notificationPermissionContainer: LinearLayout,
    val acceptButton: GarrorioButton,
    val declineButton: GarrorioButton,
) {
    companion object {
        /**
         * requireViewById throws instead of returning null when an id is missing, so the root must
         * contain all four views.
         */
        fun bind(root: View) = NotificationPermissionFragmentBinding(
            root,
            root.requireViewById(R.id.parentScrollContainer),
            root.requireViewById(R.id.notificationPermissionContainer),
            root.requireViewById(R.id.acceptButton),
            root.requireViewById(R.id.declineButton),
        )
    }
}
