/*
 * Watches the decor view's children for the platform splash screen view and ignores any other
 * child that is added. When the splash view appears, it asks the root view to compute system
 * window insets against a new empty WindowInsets and an unbounded rectangle. It then clears the
 * decor view's hierarchy listener, so it reacts to at most one addition; removals do nothing.
 */
package a_plugin

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

class SplashScreenHierarchyListener(
    private val holder: SplashScreenApi31,
    private val activity: Activity,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child !is SplashScreenView) return

        val insets = WindowInsets.Builder().build()
        val topInsets = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
        val computedInsetsMatchForIme =
            insets == child.rootView.computeSystemWindowInsets(insets, topInsets) && topInsets.isEmpty

        activity.window.decorView
            .let { (it as ViewGroup).setOnHierarchyChangeListener(null) }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
