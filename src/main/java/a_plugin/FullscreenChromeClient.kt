/*
 * Lets web content go fullscreen in the given activity: onShowCustomView lays the supplied view
 * over the whole decor view and hides the system bars and action bar. onHideCustomView reverses
 * this and notifies the stored callback. customView and customViewCallback hold the single view
 * shown at a time. A show request while one is already shown hides the current view instead of
 * adding the new one.
 */
package a_plugin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsControllerCompat

import com.evromex.android.foundation.presentation.mvp.MvpActivity

class FullscreenChromeClient(val activity: MvpActivity) : WebChromeClient() {

    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    fun setFullscreen(enabled: Boolean) {
        val window = activity.window
        when (enabled) {
            true -> {
                val controller = WindowInsetsControllerCompat(window, window.decorView)
                // 519 is the mask of inset types hidden while fullscreen
                controller.hide(519)
                // Hidden bars can be brought back briefly with a swipe and then hide again.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                activity.supportActionBar?.hide()
            }

            false -> {
                WindowInsetsControllerCompat(window, window.decorView)
                    .show(519)
                activity.supportActionBar?.show()
            }
        }
    }

    override fun onShowCustomView(view: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
        if (customView != null) {
            onHideCustomView()
            return
        } else {
            customView = view
            customViewCallback = paramCustomViewCallback

            // The cast requires the window's decor view to be a FrameLayout, otherwise it throws
            // ClassCastException.
            val decorView = activity.window.decorView as FrameLayout
            // Add the custom view to its container.
            decorView.addView(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            if (customView != null) {
                setFullscreen(true)
            }
        }
    }

    override fun onHideCustomView() {
        // Bars are restored only when a view is shown; the removal and callback steps below still
        // run when none is.
        if (customView != null) {
            setFullscreen(false)
        }

        val decorView = activity.window.decorView as FrameLayout

        // Remove the custom view from its container.
        decorView.removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
