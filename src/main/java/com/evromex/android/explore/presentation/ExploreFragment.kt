/*
 * Shows the explore page in a web view, with an injected explore presenter that serves both
 * presenter roles of the base fragment. Loading from an intent ignores the intent and always opens
 * the default tab URL. The root-page check is based on how many disposables the presenter holds.
 * The web view's scroll listener is cleared each time the fragment pauses.
 */
package com.evromex.android.explore.presentation

import a_plugin.BasePresenter
import a_plugin.ExploreFragmentBinding
import a_plugin.ExploreView
import a_plugin.ExploreViewModel
import a_plugin.RecipePresenter
import dev.chrisbanes.insetter.applyInsetter
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ExploreFragment : AbstractWebViewFragment<ExploreFragmentBinding>(), ExploreView {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    private val viewModel: ExploreViewModel by inject { parametersOf(this) }

    override val presenter: RecipePresenter get() = viewModel

    override fun getPresenter(): BasePresenter = viewModel

    override fun getWebView(): EvromexWebView? = binding?.webView

    override fun loadFromIntent(intent: Intent?) {
        viewModel.handleDefaultTabUrl()
    }

    /**
     * It counts as the root page when the presenter holds zero or one disposable. With two or
     * more, it is not the root page.
     */
    override fun isRootPage(): Boolean = viewModel.disposables.size() <= 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            webView.applyInsetter {}
            genericErrorView.setInsetsListener {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes whatever scroll callback the web view held, so no scroll events
        // arrive while the fragment is paused.
        binding?.webView?.setOnScrollChangeListener(null)
    }

    override fun createBinding(container: ViewGroup?) = ExploreFragmentBinding.inflate(layoutInflater, container, false)
}
