package a_plugin

import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.presentation.whatsnew.WhatsNewActivity

/** On each page shown, the What's new screen tracks the page and shows its buttons for it. */
class WhatsNewPageChangeCallback(private val activity: WhatsNewActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.onPageShown(position)
    }
}
