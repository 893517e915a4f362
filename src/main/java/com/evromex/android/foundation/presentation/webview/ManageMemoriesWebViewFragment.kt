/*
 * Hosts a web page under a Compose toolbar, with both driven by ManageMemoriesViewModel. The
 * binding is inflated first and given its composition strategy; onViewCreated then sets the
 * toolbar content and starts observing the view model. Between onStart and onStop, the web view's
 * two click callbacks call into the view model. Each navigation state update also recomputes
 * whether the toolbar menu shows.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.ManageMemoriesViewModel
import a_plugin.ManageMemoriesWebViewBinding
import a_plugin.setComposeViewContent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.evromex.android.foundation.presentation.EvromexWebView

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ManageMemoriesWebViewFragment :
    AbstractWebViewFragment<ManageMemoriesWebViewBinding>() {

    /**
     * Null whenever the binding is null, so callers must allow for no web view.
     */
    override fun getWebView(): EvromexWebView? = binding?.webView

    private val viewModel by viewModel<ManageMemoriesViewModel>()

    /**
     * Every action is treated as a web view action: the page's text action is resolved to its URL.
     */
    override fun hasWebViewAction(action: String?): Boolean = true

    /**
     * Callbacks are attached on each start, so they are restored after every stop.
     */
    override fun onStart() {
        super.onStart()
        getWebView()?.apply {
            onManageMemoriesClicked = { viewModel.manageMemories() }
            onRemoveMemoriesClicked = { viewModel.removeMemories() }
        }
    }

    override fun setNavigationListener(state: WebViewViewState) {
        super.setNavigationListener(state)
        // The menu shows only on a settled, error-free page: isLoading=false and hasError=false
        // give true, and either flag set gives false.
        viewModel.mutableState.update { it.copy(isMenuVisible = !state.isLoading && !state.hasError) }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the callbacks means clicks in the web view do not reach the view model while
        // the fragment is stopped.
        getWebView()?.apply {
            onManageMemoriesClicked = null
            onRemoveMemoriesClicked = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.genericErrorView?.let { configureErrorView(it) }
        binding?.webView?.let { applyWebViewDefaults(it) }

        // The toolbar collects state with lifecycle awareness, so it pauses collection while the
        // view's lifecycle is below started.
        binding?.composeToolbar?.setComposeViewContent {
            val state by (viewModel.state).collectAsStateWithLifecycle()
            val listener = rememberManageMemoriesListener(viewModel)
            ManageMemoriesToolbar(state, listener = listener)
        }

        // Runs in the fragment's lifecycle scope and is cancelled when that scope ends.
        lifecycleScope.launch {
            observeManageMemoriesState(viewModel)
        }
    }

    override fun createBinding(parent: ViewGroup?): ManageMemoriesWebViewBinding =
        ManageMemoriesWebViewBinding.inflate(layoutInflater, parent, false).apply {
            // Set at inflation, before onViewCreated sets the content, so the composition is
            // disposed when the view tree's lifecycle is destroyed.
            composeToolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

    companion object
}
