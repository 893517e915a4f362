package a_plugin

import android.view.ViewTreeObserver
import com.evromex.android.presentation.whatsnew.WhatsNewActivity
import com.garrorio.uicomponents.android.GarrorioButton

/** Once the next button is laid out, the get-started button that replaces it takes its width. */
class NextButtonLayoutListener(
    private val nextButton: GarrorioButton,
    private val activity: WhatsNewActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (nextButton.width <= 0) return
        nextButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.getStartedButtonWidth = nextButton.width
        activity.applyButtonWidths()
    }
}
