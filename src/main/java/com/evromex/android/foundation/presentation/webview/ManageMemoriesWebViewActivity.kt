package com.evromex.android.foundation.presentation.webview

import a_plugin.BasePresenter
import a_plugin.ManageMemoriesWebViewFragmentBinding
import a_plugin.ViewPresenter2
import a_plugin.toFragmentArguments
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ManageMemoriesWebViewActivity : AbstractWebViewActivity<ManageMemoriesWebViewFragmentBinding>() {

    /**
     * Koin resolves the presenter lazily, with this activity passed as its parameter.
     */
    override val presenter: BasePresenter by inject<ViewPresenter2> { parametersOf(this) }

    /**
     * The fragment takes the launching intent's data as its arguments.
     */
    override fun createFragment(): AbstractWebViewFragment<ManageMemoriesWebViewFragmentBinding> {
        val intent = intent
        return ManageMemoriesWebViewFragment().apply { setArguments(intent.toFragmentArguments()) }
    }
}
