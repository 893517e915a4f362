/*
 * Shows a recipe-edit sub page in a web view fragment whose arguments come from the starting
 * intent; once the base view is set up, the toolbar gets a caret-down navigation icon and the web
 * view gets the shared defaults.
 */
package com.evromex.android.customerrecipes.presentation.edit.sub

import a_plugin.toFragmentArguments
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import com.garrorio.evromex.R as DR

class CustomerRecipeEditSubWebViewFragment : WebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getToolbar()?.setNavigationIcon(DR.drawable.ic_caret_down)
        getWebView()?.let { applyWebViewDefaults(it) }
    }

    companion object {

        fun newInstance(intent: Intent) = CustomerRecipeEditSubWebViewFragment().apply {
            arguments = intent.toFragmentArguments()
        }
    }

}
