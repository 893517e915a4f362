/*
 * Inflates the customer_recipe_detail layout for a created recipe's detail page and keeps its
 * toolbar, web view, error view and edit button, with the inflated view as the ViewBinding root.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.google.android.material.appbar.MaterialToolbar

/**
 * The views of layout customer_recipe_detail (CustomerRecipeDetailWebViewFragment).
 */
class CustomerRecipeDetailBinding(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val webView: EvromexWebView,
    val genericErrorView: GenericErrorView,
    val editRecipeButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CustomerRecipeDetailBinding {
            val root = inflater.inflate(R.layout.customer_recipe_detail, parent, false)
            // The views are looked up in constructor order with requireViewById; a missing or
            // renamed id throws here, so the layout and this list must change together.
            return CustomerRecipeDetailBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.webView),
                root.requireViewById(R.id.genericErrorView),
                root.requireViewById(R.id.editRecipeButton),
            )
        }
    }
}
