/*
 * Inflates the customer_recipe_web_page layout for the sharing page and keeps its toolbar, title
 * text, web view and error view, with the inflated view as the ViewBinding root.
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
 * The views of layout customer_recipe_web_page that the sharing page (CreatedRecipeSharingWebViewFragment) binds.
 */
class CreatedRecipeSharingBinding(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val toolbarTitle: TextView,
    val webView: EvromexWebView,
    val genericErrorView: GenericErrorView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CreatedRecipeSharingBinding {
            // The layout is not attached to the parent here; a given parent only supplies layout
            // parameters, so the caller still adds the root itself.
            val root = inflater.inflate(R.layout.customer_recipe_web_page, parent, false)
            // Each requireViewById throws when its id is missing, so a layout without one of these
            // four views fails at inflation, not later.
            return CreatedRecipeSharingBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.titleView),
                root.requireViewById(R.id.webView),
                root.requireViewById(R.id.genericErrorView),
            )
        }
    }
}
