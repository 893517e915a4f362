/*
 * Binds the web view fragment's layout. Inflate builds the root, then looks up the toolbar, title,
 * web view and error view by id and holds them for the fragment.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.google.android.material.appbar.MaterialToolbar

/**
 * The views of layout web_view_fragment (WebViewFragment).
 */
class WebViewFragmentBinding(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val titleView: TextView,
    val webView: EvromexWebView,
    val genericErrorView: GenericErrorView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): WebViewFragmentBinding {
            // AttachToRoot is false, so parent only supplies layout params and the caller adds the
            // root. A null parent is allowed.
            val root = inflater.inflate(R.layout.web_view_fragment, parent, false)
            // RequireViewById throws when an id is missing from the layout, so a broken layout
            // fails here on inflation.
            return WebViewFragmentBinding(
                root,
                root.requireViewById<MaterialToolbar>(R.id.toolbar),
                root.requireViewById<TextView>(R.id.titleView),
                root.requireViewById<EvromexWebView>(R.id.webView),
                root.requireViewById<GenericErrorView>(R.id.genericErrorView),
            )
        }
    }
}
