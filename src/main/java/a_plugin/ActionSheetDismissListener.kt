package a_plugin

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

/**
 * Runs the caller's dismiss block on the sheet's view once its popup is gone. The host activity
 * is passed by MvpActivity; the popup itself restores the status bar.
 */
class ActionSheetDismissListener(
    private val onDismissBlock: View.() -> Unit,
    private val view: View,
    @Suppress("UNUSED_PARAMETER") activity: Activity
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        view.onDismissBlock()
    }
}
