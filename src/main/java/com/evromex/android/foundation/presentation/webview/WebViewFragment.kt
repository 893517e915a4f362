/*
 * Standard web view fragment with a material toolbar, title view and error view. The fragment
 * takes all of its setup from its binding, and newInstance copies the launching intent into its
 * arguments.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.WebViewFragmentBinding
import a_plugin.applyToolbarInsets
import a_plugin.toFragmentArguments

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView

import com.evromex.android.foundation.presentation.EvromexWebView
import com.google.android.material.appbar.MaterialToolbar

open class WebViewFragment : AbstractWebViewFragment<WebViewFragmentBinding>() {

    override fun getToolbar(): MaterialToolbar? = binding?.toolbar

    final override fun getToolbarTitle(): TextView? = binding?.titleView

    override fun getWebView(): EvromexWebView? = binding?.webView

    /**
     * Insets, web view defaults and the error view are all set up here during inflation.
     * Subclasses cannot override this, so every instance gets the same layout and setup.
     */
    final override fun createBinding(parent: ViewGroup?): WebViewFragmentBinding {
        val binding = WebViewFragmentBinding.inflate(layoutInflater, parent)
        binding.apply {
            toolbar.applyToolbarInsets()
            applyWebViewDefaults(webView)
            configureErrorView(genericErrorView)
        }

        return binding
    }

    companion object {
        /**
         * The arguments come from the intent's conversion, so the fragment receives its start data
         * before it is attached.
         */
        fun newInstance(intent: Intent): WebViewFragment =
            WebViewFragment().apply { arguments = intent.toFragmentArguments() }
    }
}
