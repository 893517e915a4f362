/*
 * Shows a screen with retry and continue buttons that both delegate to the injected presenter.
 * Continue also passes the result launcher, so when the launched activity returns RESULT_OK this
 * screen returns RESULT_OK too and closes. Click listeners are set in onResume and cleared in
 * onPause, so the presenter is called only while the screen is in the foreground. The loading
 * indicator is found by id rather than through the binding.
 */
package com.evromex.android.accountweb.presentation.login.legacy

import accountwebresources.ViewIds
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import b10.applyInsetter
import c.enableEdgeToEdge
import com.garrorio.uicomponents.android.liftOnScroll
import com.garrorio.uicomponents.android.setVisible
import databinding.ActivityLoginErrorInfoBinding
import g.g_2
import base.LegacyBaseActivity
import loginerror.LoginErrorPresenter
import loginerror.LoginErrorView
import m70.parametersOf
import p4.g1_2
import toolbarsetup.initToolbar
import toolbarstyle.applyToolbarStyle
import y60.inject

class LoginErrorInfoActivity : LegacyBaseActivity(), LoginErrorView {
    override val presenter: LoginErrorPresenter by inject { parametersOf(this) }

    private lateinit var binding: ActivityLoginErrorInfoBinding

    /**
     * Registered as a property initializer so that it exists before the activity starts. Any
     * result other than RESULT_OK leaves this screen open.
     */
    private val resultLauncher = registerForActivityResult(g_2()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Must be set here, because onPause and onResume dereference the lateinit binding.
        binding = ActivityLoginErrorInfoBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupViews(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation closes the screen, but the call still falls through to super, whose
            // result is returned.
            android.R.id.home -> finish()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clearing these means a tap while paused reaches nothing, and onResume installs fresh
        // handlers.
        binding.continueButtonLayout.button.setOnClickListener(null)
        binding.retryButtonLayout.button.setOnClickListener(null)
        binding.toolbarLayout.appbar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.retryButtonLayout.button.setOnClickListener { presenter.retry() }
        // Passing the launcher lets the presenter start an activity whose result is handled by
        // resultLauncher above.
        binding.continueButtonLayout.button.setOnClickListener { presenter.continueLogin(resultLauncher, this) }
        liftOnScroll(binding.toolbarLayout.appbar, binding.scrollContainer)
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Looks the view up by id on each call instead of holding a reference.
        setVisible(findViewById<View>(ViewIds.loadingView), visible)
    }

    private fun setupViews(binding: ActivityLoginErrorInfoBinding) {
        initToolbar(this, binding.toolbarLayout.toolbar)
        binding.scrollContainer.applyInsetter {
            // The two inset type masks are combined with a bitwise or before being applied to the
            // scroll container.
            type(g1_2.m_2.i() or g1_2.m_2.c()) { i(false, false, false, true, true) }
        }
        applyToolbarStyle(binding.toolbarLayout.toolbar)
    }
}
