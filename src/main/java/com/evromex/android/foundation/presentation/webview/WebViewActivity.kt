/*
 * Base web view activity that supplies an injected presenter and builds its content fragment from
 * the launching intent.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.BasePresenter
import a_plugin.WebViewFragmentBinding
import a_plugin.WebViewPresenter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

open class WebViewActivity : AbstractWebViewActivity<WebViewFragmentBinding>() {
    /**
     * Resolved lazily on first use, with this activity passed to the presenter's definition.
     */
    private val webViewPresenter by inject<WebViewPresenter> { parametersOf(this) }

    final override fun getPresenter(): BasePresenter = webViewPresenter

    /**
     * Handing over the whole intent lets the fragment read the same extras the activity was
     * started with.
     */
    override fun createFragment(): WebViewFragment =
        WebViewFragment.newInstance(intent)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
