/*
 * Handles the toast demo's buttons: each listener holds a fixed index, and a click maps that index
 * to a toast type, message and icon choice. The toast is built with EvromexToast for the short
 * duration and shown on the activity; index 2 goes back instead.
 */
package a_plugin

import android.view.View
import android.widget.Toast
import com.evromex.android.presentation.debug.ToastActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.EvromexToast

/** The toast demo's clicks: [index] 2 is the toolbar's back; every other index shows one kind of toast. */
class ToastClickListener(private val activity: ToastActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Indexes outside 0 to 9, such as 10 or -1, fall to the last branch: an info toast with
        // its icon.
        when (index) {
            0 -> show(ToastType.INFO, R.string.debug_toast_message, withIcon = false)
            1 -> show(ToastType.WARNING, R.string.debug_toast_message, withIcon = true)
            2 -> activity.onBackPressedDispatcher.onBackPressed()
            3 -> show(ToastType.WARNING, R.string.debug_toast_message, withIcon = false)
            4 -> show(ToastType.SUCCESS, R.string.debug_toast_message, withIcon = true)
            5 -> show(ToastType.SUCCESS, R.string.debug_toast_message, withIcon = false)
            6 -> show(ToastType.SUCCESS, R.string.debug_toast_multi_line_message, withIcon = true)
            7 -> show(ToastType.SUCCESS, R.string.debug_toast_multi_line_message, withIcon = false)
            8 -> show(ToastType.ERROR, R.string.debug_toast_message, withIcon = true)
            9 -> show(ToastType.ERROR, R.string.debug_toast_message, withIcon = false)
            else -> show(ToastType.INFO, R.string.debug_toast_message, withIcon = true)
        }
    }

    private fun show(type: ToastType, text: Int, withIcon: Boolean) {
        // The clicked view is not used; the message is resolved from the activity's resources.
        EvromexToast.make(activity, activity.getString(text), type, Toast.LENGTH_SHORT, withIcon).show()
    }
}
