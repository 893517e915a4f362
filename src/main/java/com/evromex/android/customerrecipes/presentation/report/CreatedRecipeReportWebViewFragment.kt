/*
 * Shows the page for reporting a customer recipe, loaded through the injected report presenter by
 * the text parsed from the activity intent. A report counts as done when page script calls the
 * recipeReported bridge method or the web view reaches a URL matching the reported regex. Either
 * path sets isReported, which is saved and restored across recreation.
 */
package com.evromex.android.customerrecipes.presentation.report

import a_plugin.BasePresenter
import a_plugin.CreatedRecipeReportPresenter
import a_plugin.DetailInfoParser
import a_plugin.RecipePresenter
import a_plugin.activityIntent
import a_plugin.toFragmentArguments
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import com.google.android.material.appbar.MaterialToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.garrorio.evromex.R as DR

class CreatedRecipeReportWebViewFragment :
    WebViewFragment() {

    /**
     * The presenter gets this screen, whose page it loads. Injection is lazy, so it is built on
     * first use.
     */
    private val viewModel by inject<CreatedRecipeReportPresenter> { parametersOf(this) }

    /**
     * True once the page reports completion by either path; nothing here sets it back to false.
     */
    private var isReported = false

    override val presenter: RecipePresenter
        get() = viewModel

    override fun getPresenter(): BasePresenter = viewModel

    override fun getToolbar(): MaterialToolbar? = binding?.toolbar

    override fun getWebView(): EvromexWebView? = binding?.webView

    /**
     * Uses the hosting activity's intent to get the action text and loads the recipe with it; with
     * no activity intent, loadById is not called.
     */
    override fun loadFromIntent(intent: Intent?) {
        activityIntent()?.let { DetailInfoParser.actionText(it) }?.let {
            viewModel.loadById(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the flag saved in onSaveInstanceState, so a recreated screen keeps a report
        // already made.
        savedInstanceState?.let {
            isReported = it.getBoolean(KEY_RECIPE_REPORTED)
        }

        getToolbar()?.let {
            it.title = getString(DR.string.tmde_customer_recipe_label_report)
            it.setNavigationIcon(DR.drawable.ic_close)
            it.setNavigationOnClickListener {
                // The close icon finishes the whole activity rather than only leaving the
                // fragment.
                requireActivity().finish()
            }
        }

        getWebView()?.let {
            // Page script can call recipeReported on the object exposed under this name; only
            // methods marked @JavascriptInterface are reachable from script.
            it.addJavascriptInterface(ReportingInterface(), CUSTOMER_RECIPE_REPORTING_INTERFACE)
            it.registerUrlCallback(Regex(getString(DR.string.created_recipe_reported_regex)), { _, groups -> onCreatedRecipeReportCompleted(groups) })
        }

        getWebView()?.let { AbstractWebViewFragment.applyWebViewDefaults(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RECIPE_REPORTED, isReported)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bridge added in onViewCreated.
        getWebView()?.removeJavascriptInterface(CUSTOMER_RECIPE_REPORTING_INTERFACE)
    }

    /**
     * The regex groups are not read; any matching URL counts as a completed report.
     */
    private fun onCreatedRecipeReportCompleted(strings: List<String>) {
        isReported = true
    }

    @Suppress("UNUSED")
    inner class ReportingInterface {

        @JavascriptInterface
        fun recipeReported() {
            isReported = true
        }
    }

    companion object {

        private const val CUSTOMER_RECIPE_REPORTING_INTERFACE = "CustomerRecipeReportingInterface"

        private const val KEY_RECIPE_REPORTED = "recipe reported successfully key"

        fun newInstance(intent: Intent) = CreatedRecipeReportWebViewFragment().apply {
            arguments = intent.toFragmentArguments()
        }
    }
}
