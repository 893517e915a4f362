package a_plugin

import android.view.View

/**
 * The views of a screen's layout that its code reads: the root, then the first and second views
 * looked up (the date picker screen: its cancel button and its date picker).
 */
class ActivityBinding(val root: View, val firstView: View, val secondView: View, val kind: Int) {
}
