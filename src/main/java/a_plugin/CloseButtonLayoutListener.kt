package a_plugin

import android.view.ViewTreeObserver
import com.evromex.android.presentation.whatsnew.WhatsNewActivity
import com.garrorio.uicomponents.android.GarrorioButton

/** Once the close button is laid out, its width is kept for the screen's button row. */
class CloseButtonLayoutListener(
    private val closeButton: GarrorioButton,
    private val activity: WhatsNewActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (closeButton.width <= 0) return
        closeButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.closeButtonWidth = closeButton.width
    }
}
