/*
 * Hosts the manage-memories web view screen. An injected presenter receives this activity as its
 * parameter. The fragment is created with the current intent's extras, converted into fragment
 * arguments.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.BasePresenter
import a_plugin.ManageMemoriesWebViewBinding
import a_plugin.ViewPresenter2
import a_plugin.toFragmentArguments
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ManageMemoriesWebViewActivity : AbstractWebViewActivity<ManageMemoriesWebViewBinding>() {

    private val presenter by inject<ViewPresenter2> { parametersOf(this) }

    override fun getPresenter(): BasePresenter = presenter

    override fun createFragment(): AbstractWebViewFragment<ManageMemoriesWebViewBinding> {
        val intent = intent
        return ManageMemoriesWebViewFragment().apply { setArguments(intent.toFragmentArguments()) }
    }
}
