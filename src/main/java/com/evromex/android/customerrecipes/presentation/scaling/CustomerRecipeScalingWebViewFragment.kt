/*
 * Shows the recipe scaling page in a web view, driven by one injected scaling presenter that fills
 * both presenter slots of the base fragment. loadFromIntent asks that presenter for the scaling
 * URL of the recipe id. Once the view exists, the toolbar gets a close icon and edit-link URLs are
 * routed back to the presenter.
 */
package com.evromex.android.customerrecipes.presentation.scaling

import a_plugin.BasePresenter
import a_plugin.IntentExtras
import a_plugin.RecipePresenter
import a_plugin.RecipeScalingPresenter
import a_plugin.activityIntent
import a_plugin.toFragmentArguments
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import com.garrorio.evromex.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CustomerRecipeScalingWebViewFragment : WebViewFragment() {

    companion object {
        /**
         * The launching intent is turned into arguments; loadFromIntent later reads the recipe id
         * from the activity's intent.
         */
        fun newInstance(intent: Intent) = CustomerRecipeScalingWebViewFragment().apply { arguments = intent.toFragmentArguments() }
    }

    private val viewModel: RecipeScalingPresenter by inject { parametersOf(this) }

    override val presenter: RecipePresenter get() = viewModel

    override fun getPresenter(): BasePresenter = viewModel

    override fun loadFromIntent(intent: Intent?) {
        // If either the activity intent or its recipe id is missing, this throws a
        // RuntimeException, so the screen never loads without an id.
        val recipeId = activityIntent()?.let { IntentExtras.getRecipeId(it) } ?: throw RuntimeException("recipeId is null")
        viewModel.loadRecipeScalingUrl(recipeId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.setNavigationIcon(R.drawable.ic_close)
        // handleUrl receives only URLs that match the edit regex from resources, and it gets that
        // regex's match groups.
        getWebView()?.registerUrlCallback(getString(R.string.customer_recipe_details_edit_regex).toRegex()) { _, groups ->
            viewModel.handleUrl(groups)
        }
        getWebView()?.let { AbstractWebViewFragment.applyWebViewDefaults(it) }
    }
}
