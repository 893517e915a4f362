package com.evromex.android.profile.presentation.deleteaccount

import a_plugin.AppHelpers
import a_plugin.BasePresenter
import a_plugin.BoundFunctionReference
import a_plugin.ComponentHolder
import a_plugin.ContentViewHelper
import a_plugin.DeleteAccountParams
import a_plugin.DeleteAccountViewModel
import a_plugin.Exceptions
import a_plugin.ParametersProvider
import a_plugin.ScrollViewSetup
import a_plugin.ToolbarSetup
import a_plugin.buildAndAttach
import a_plugin.enforceDarkMode
import a_plugin.setVisibleOrGone
import a_plugin.updateToolbar

import android.annotation.SuppressLint
import android.os.Bundle

import com.evromex.android.foundation.presentation.mvp.MvpActivity

class DeleteAccountActivity : MvpActivity(), DeleteAccountParams {

    override val presenter: BasePresenter
        get() = deleteAccountPresenter

    private val deleteAccountPresenter: DeleteAccountViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Exceptions.getScope(this).get(DeleteAccountViewModel::class, null, ParametersProvider(this, 6))
    }
    private lateinit var binding: ComponentHolder
    private var mailToHandler: BoundFunctionReference? = null

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any view inflation.
        enforceDarkMode()
        super.onCreate(savedInstanceState)
        ComponentHolder.inflate(layoutInflater).apply {
            setContentView(root)
            AppHelpers.addDefaultMenuProvider(this@DeleteAccountActivity, toolbar, true, 2)
            toolbar.buildAndAttach(ToolbarSetup())
            scrollView.buildAndAttach(ScrollViewSetup())
            // onPause, onResume and updateLoadingView need this field set. The lateinit throws if
            // they run before onCreate sets it.
            binding = this
        }
        ContentViewHelper.onContentViewSet(this)
    }

    override fun onPause() {
        // These listeners and the handler are removed here and rebuilt in onResume, so clicks
        // reach the presenter only while the activity is resumed.
        super.onPause()
        mailToHandler = null
        binding.deleteAccountButton.setOnClickListener(null)
        binding.appBar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // A bound reference to the presenter's onMailToClicked(String), recreated on every resume.
        mailToHandler = BoundFunctionReference(1, deleteAccountPresenter, DeleteAccountViewModel::class.java, "onMailToClicked", "onMailToClicked(Ljava/lang/String;)V", 0, 4)
        binding.run {
            deleteAccountButton.setOnClickListener {
                deleteAccountPresenter.onCtaClicked()
            }
            appBar.updateToolbar(scrollView, null)
        }
    }

    override fun updateLoadingView(isLoading: Boolean) {
        binding.loadingView.loadingView.setVisibleOrGone(isLoading)
    }
}
