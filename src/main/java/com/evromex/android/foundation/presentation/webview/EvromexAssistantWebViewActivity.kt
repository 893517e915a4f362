/*
 * Hosts the assistant web view screen. The fragment is built with the current intent's extras,
 * converted into fragment arguments. Later intents go to the fragment already shown, so its page
 * reloads in place.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.BasePresenter
import a_plugin.EvromexAssistantWebViewFragmentBinding
import a_plugin.ViewPresenter2
import a_plugin.toFragmentArguments
import android.content.Intent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EvromexAssistantWebViewActivity : AbstractWebViewActivity<EvromexAssistantWebViewFragmentBinding>() {

    private val presenter by inject<ViewPresenter2> { parametersOf(this) }

    override fun getPresenter(): BasePresenter = presenter

    override fun createFragment(): AbstractWebViewFragment<EvromexAssistantWebViewFragmentBinding> {
        val intent = intent
        return EvromexAssistantWebViewFragment().apply { setArguments(intent.toFragmentArguments()) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, so a fragment created later by createFragment starts
        // from the newest intent, not the first one.
        setIntent(intent)
        getCurrentFragment()?.loadFromIntent(intent)
    }
}
