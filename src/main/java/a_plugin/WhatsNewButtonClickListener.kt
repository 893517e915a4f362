package a_plugin

import android.view.View
import com.evromex.android.presentation.whatsnew.WhatsNewActivity

/** Mode 0 is the close button, every other mode the get-started button; either ends the screen. */
class WhatsNewButtonClickListener(private val activity: WhatsNewActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.presenter.trackWhatsNewOption(if (mode == 0) "close" else "get_started")
        activity.finish()
    }
}
