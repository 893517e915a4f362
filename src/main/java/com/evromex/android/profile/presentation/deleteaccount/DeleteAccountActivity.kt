/*
 * Shows the account deletion screen in dark mode, with a presenter from Koin that receives this
 * activity as its parameters. The button click, the app bar listener and mailToHandler are
 * attached in onResume and cleared in onPause. Clicks therefore reach the presenter only while the
 * activity is resumed. updateLoadingView shows or hides the included loading view.
 */
package com.evromex.android.profile.presentation.deleteaccount

import a_plugin.BasePresenter
import a_plugin.DeleteAccountActivityBinding
import a_plugin.DeleteAccountParams
import a_plugin.DeleteAccountViewModel
import a_plugin.applyAppBarLayoutCombinedListener
import a_plugin.enforceDarkMode
import a_plugin.setSupportActionBar
import a_plugin.setVisibleOrGone

import android.annotation.SuppressLint
import android.os.Bundle

import base.BaseActivity
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class DeleteAccountActivity : BaseActivity(), DeleteAccountParams {

    /**
     * Returns the same lazy instance as deleteAccountPresenter, so whichever property is read
     * first creates it.
     */
    override val presenter: DeleteAccountViewModel
        get() = deleteAccountPresenter

    private val deleteAccountPresenter: DeleteAccountViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DeleteAccountViewModel> { parametersOf(this) }
    }
    private lateinit var binding: DeleteAccountActivityBinding
    /**
     * Non-null only between onResume and onPause, when it points at the presenter's
     * onMailToClicked.
     */
    private var mailToHandler: ((String) -> Unit)? = null

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it runs ahead of the base activity's creation.
        enforceDarkMode()
        super.onCreate(savedInstanceState)
        DeleteAccountActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(toolbar, false)
            toolbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
            scrollView.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
            // Every later use of binding depends on this assignment, because reading the lateinit
            // property before onCreate throws.
            binding = this
        }
    }

    override fun onPause() {
        super.onPause()
        mailToHandler = null
        // Passing null removes the click listener, so a tap while paused does nothing.
        binding.deleteAccountButton.setOnClickListener(null)
        binding.appBar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        mailToHandler = deleteAccountPresenter::onMailToClicked
        binding.run {
            deleteAccountButton.setOnClickListener {
                deleteAccountPresenter.onCtaClicked()
            }
            appBar.applyAppBarLayoutCombinedListener(scrollView, null)
        }
    }

    override fun updateLoadingView(isLoading: Boolean) {
        binding.loadingView.loadingView.setVisibleOrGone(isLoading)
    }
}
