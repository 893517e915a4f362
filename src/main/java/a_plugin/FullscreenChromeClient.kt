package a_plugin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import com.evromex.android.foundation.presentation.mvp.MvpActivity

class FullscreenChromeClient(val activity: MvpActivity) : WebChromeClient() {

    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Builds the helper from the current window on each call; enabling also hides the app bar, and
     * disabling shows it.
     */
    fun setFullscreen(enabled: Boolean) {
        val window = activity.window
        when (enabled) {
            true -> {
                val edgeToEdge = EdgeToEdgeHelper(window, window.decorView)
                val controller = edgeToEdge.controller
                // 519 is the mask of inset types hidden while fullscreen
                controller.hide(519)
                controller.enableTransientBars()
                activity.getAppBar()?.hide()
            }

            false -> {
                val edgeToEdge = EdgeToEdgeHelper(window, window.decorView)
                edgeToEdge.controller
                    .show(519)
                activity.getAppBar()?.show()
            }
        }
    }

    override fun onShowCustomView(view: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
        // A second show request while a view is displayed hides the current view and does not show
        // the new one.
        if (customView != null) {
            onHideCustomView()
            return
        } else {
            customView = view
            customViewCallback = paramCustomViewCallback

            // Assumes the decor view is a FrameLayout; any other type throws ClassCastException
            // here.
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
        if (customView != null) {
            setFullscreen(false)
        }

        val decorView = activity.window.decorView as FrameLayout

        // Remove the custom view from its container.
        decorView.removeView(customView)
        customView = null
        // The callback is told after the view is removed, then dropped so a repeated hide does not
        // call it again.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
