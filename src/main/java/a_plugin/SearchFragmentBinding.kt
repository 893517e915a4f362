/*
 * Wraps the search fragment's layout as a ViewBinding: bind casts the root to FrameLayout, which
 * throws on any other root type, and looks up the web view by id.
 */
package a_plugin

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R

/**
 * The views of layout search_fragment (SearchFragment).
 */
class SearchFragmentBinding(
    val container: FrameLayout,
    val webView: EvromexWebView,
) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        fun bind(root: View): SearchFragmentBinding =
            SearchFragmentBinding(root as FrameLayout, root.requireViewById<EvromexWebView>(R.id.webView))
    }
}
