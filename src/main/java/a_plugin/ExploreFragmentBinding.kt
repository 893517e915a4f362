/*
 * Inflates the explore_fragment layout and wraps its web view and generic error view, with the
 * root, in a ViewBinding.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

/**
 * The views of layout explore_fragment (ExploreFragment).
 */
class ExploreFragmentBinding(
    private val rootView: View,
    val webView: EvromexWebView,
    val genericErrorView: GenericErrorView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExploreFragmentBinding {
            // With attachToParent true, inflate attaches the layout to parent. requireViewById
            // throws if no view with that id exists under root, so a layout lacking either view
            // fails at inflation.
            val root = inflater.inflate(R.layout.explore_fragment, parent, attachToParent)
            return ExploreFragmentBinding(
                root,
                root.requireViewById<EvromexWebView>(R.id.webView),
                root.requireViewById<GenericErrorView>(R.id.genericErrorView),
            )
        }
    }
}
