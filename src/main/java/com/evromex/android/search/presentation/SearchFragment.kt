/*
 * Shows search content in a web view and leaves URL loading to an injected SearchUrlPresenter. On
 * a fresh start onViewCreated asks the presenter to load its default URL. After recreation it
 * restores the web view from the saved bundle and hands the restore result to loadUrl. Both
 * presenter accessors read the same lazy Koin instance, so it is created on first use.
 */
package com.evromex.android.search.presentation

import a_plugin.BasePresenter
import a_plugin.SearchFragmentBinding
import a_plugin.SearchUrlPresenter
import a_plugin.setInsetsListener

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.garrorio.evromex.R

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SearchFragment : AbstractWebViewFragment<SearchFragmentBinding>() {

    /**
     * The fragment itself is passed as the injection parameter.
     */
    private val viewModelLazy = inject<SearchUrlPresenter> { parametersOf(this) }

    override fun getPresenter(): BasePresenter = viewModelLazy.value

    override val presenter get() = viewModelLazy.value

    override fun getWebView(): EvromexWebView? = binding?.webView

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val viewModel by viewModelLazy
        if (savedInstanceState != null) {
            // If restoring yields null, no URL is loaded at all.
            getWebView()?.restoreState(savedInstanceState, 300L)?.let {
                viewModel.loadUrl(it)
            }
        } else {
            viewModel.loadUrl()
        }
        binding?.container?.setInsetsListener { _, _ -> }
    }

    override fun createBinding(parent: ViewGroup?) = SearchFragmentBinding.bind(
        layoutInflater.inflate(
            R.layout.search_fragment,
            parent,
            false
        )
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
